/*
 * Asks for the camera permission and, when it is granted, passes the presentation id and check-in
 * option to ActivityNavigator.openCheckInScanner. A denial shows the camera-disabled dialog.
 */
package com.velnevio.mydefaultpname.permissions;

import android.Manifest;

import com.velnevio.mydefaultpname.base.BaseActivity;
import com.velnevio.mydefaultpname.navigation.ActivityNavigator;

public class ScanWithDataRequest extends PermissionRequest {

    public ScanWithDataRequest(BaseActivity activity, final String presentationID, final String checkInOption) {
        super(activity, new String[] { Manifest.permission.CAMERA }, new PermissionCallback() {
            @Override
            public int getMode() {
                return 1;
            }

            @Override
            public void onGranted() {
                ActivityNavigator.openCheckInScanner(activity, presentationID, checkInOption);
            }

            @Override
            public void onDenied() {
                activity.showCameraDisabledDialog();
            }
        });
    }
}
