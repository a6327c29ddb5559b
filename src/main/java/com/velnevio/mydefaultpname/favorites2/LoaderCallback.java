/*
 * Per-type handler that receives favorites as object or string arrays, and single deletions.
 */
package com.velnevio.mydefaultpname.favorites2;

public interface LoaderCallback {
    void putObjectArray(String appEventId, FavoriteData[] data);
    void putStringArray(String appEventId, String[] favorites);

    void delete(String value);
}
