/*
 * Outcome hooks for a granted or denied request, plus an integer mode, passed through
 * PermissionRequest to the activity.
 */
package com.velnevio.mydefaultpname.permissions;

public interface PermissionCallback {

    void onGranted();
    void onDenied();
    int getMode();
}
