/*
 * A callback that ignores both outcomes and reports mode -1, unlike the camera requests here,
 * which report 1.
 */
package com.velnevio.mydefaultpname.permissions;

public class NoOpPermissionCallback implements PermissionCallback {

    @Override
    public void onGranted() { }

    @Override
    public void onDenied() { }

    @Override
    public int getMode() {
        return -1;
    }
}
