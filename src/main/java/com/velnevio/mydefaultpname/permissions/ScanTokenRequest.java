/*
 * Asks for the camera permission and, when it is granted, stores the token in
 * ActivityResultHandler.channel and starts camera capture with code 6. Two constructors cover
 * BaseActivity and DaggerBaseActivity. The DaggerBaseActivity one sends request() through that
 * activity's requestPermissions. Both store the token and start capture in the same way.
 */
package com.velnevio.mydefaultpname.permissions;

import android.Manifest;

import com.velnevio.mydefaultpname.base.BaseActivity;
import com.velnevio.mydefaultpname.base.DaggerBaseActivity;
import com.velnevio.mydefaultpname.navigation.ActivityNavigator;
import com.velnevio.mydefaultpname.utils.ActivityResultHandler;

public class ScanTokenRequest extends PermissionRequest {

    public ScanTokenRequest(BaseActivity activity, final String token) {
        super(activity, new String[] { Manifest.permission.CAMERA }, new PermissionCallback() {
            @Override
            public int getMode() {
                return 1;
            }

            @Override
            public void onGranted() {
                // The token goes into a shared static before the capture starts, so a later grant
                // from any instance replaces it.
                ActivityResultHandler.channel = token;
                ActivityNavigator.startCameraCapture(activity, 6);
            }

            @Override
            public void onDenied() {
                activity.showCameraDisabledDialog();
            }
        });
    }

    /**
     * Same flow for DaggerBaseActivity, which reports a denial with a message instead of a dialog.
     */
    public ScanTokenRequest(DaggerBaseActivity activity, final String token) {
        super(activity, new String[] { Manifest.permission.CAMERA }, new PermissionCallback() {
            @Override
            public int getMode() {
                return 1;
            }

            @Override
            public void onGranted() {
                // Same order as the BaseActivity path: the channel is stored first, then capture
                // starts with code 6.
                ActivityResultHandler.channel = token;
                ActivityNavigator.startCameraCapture(activity, 6);
            }

            @Override
            public void onDenied() {
                activity.showCameraDisabledDialog();
            }
        });
    }

}
