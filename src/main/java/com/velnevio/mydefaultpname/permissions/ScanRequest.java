/*
 * Asks for the camera permission and, when it is granted, starts camera capture through
 * ActivityNavigator with capture code 2. A denial shows the camera-disabled dialog.
 */
package com.velnevio.mydefaultpname.permissions;

import android.Manifest;

import com.velnevio.mydefaultpname.base.BaseActivity;
import com.velnevio.mydefaultpname.navigation.ActivityNavigator;

public class ScanRequest extends PermissionRequest {

    public ScanRequest(BaseActivity activity) {
        super(activity, new String[] { Manifest.permission.CAMERA }, new PermissionCallback() {
            @Override
            public int getMode() {
                return 1;
            }

            @Override
            public void onGranted() {
                ActivityNavigator.startCameraCapture(activity, 2);
            }

            @Override
            public void onDenied() {
                activity.showCameraDisabledDialog();
            }
        });
    }
}
