/*
 * Bundles the external-storage write and read permissions into one request with a callback the
 * caller supplies.
 */
package com.velnevio.mydefaultpname.permissions;

import com.velnevio.mydefaultpname.base.BaseActivity;

public class StoragePermissionRequest extends PermissionRequest {

    public static final String[] storagePermissions = new String[] {
            android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
            android.Manifest.permission.READ_EXTERNAL_STORAGE };

    /**
     * Private, so forStorage is the only way to build one, and it always supplies
     * storagePermissions.
     */
    private StoragePermissionRequest(BaseActivity activity, String[] permissions, PermissionCallback callback) {
        super(activity, permissions, callback);
    }

    public static StoragePermissionRequest forStorage(BaseActivity activity, PermissionCallback callback) {
        return new StoragePermissionRequest(activity, storagePermissions, callback);
    }
}
