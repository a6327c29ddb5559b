/*
 * Asks for the camera permission for a BaseActivity. When it is granted, it opens the simple
 * scanner through ActivityNavigator; when denied, the activity shows its camera-disabled dialog.
 */
package com.velnevio.mydefaultpname.permissions;

import android.Manifest;

import com.velnevio.mydefaultpname.base.BaseActivity;
import com.velnevio.mydefaultpname.navigation.ActivityNavigator;

public class CameraRequest extends PermissionRequest {

    public CameraRequest(BaseActivity activity) {
        super(activity, new String[] { Manifest.permission.CAMERA }, new PermissionCallback() {
            @Override
            public int getMode() {
                return 1;
            }

            @Override
            public void onGranted() {
                ActivityNavigator.openSimpleScanner(activity);
            }

            @Override
            public void onDenied() {
                activity.showCameraDisabledDialog();
            }
        });
    }
}
