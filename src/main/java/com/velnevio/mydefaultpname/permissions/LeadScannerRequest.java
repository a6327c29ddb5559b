/*
 * Asks for the camera permission and, when it is granted, builds a LeadScanner on the activity and
 * starts it observing its view model. A denial shows the camera-disabled dialog.
 */
package com.velnevio.mydefaultpname.permissions;

import android.Manifest;

import com.velnevio.mydefaultpname.architecture.ui.feature.leadretrieval.leadscanner.LeadScanner;
import com.velnevio.mydefaultpname.base.BaseActivity;

public class LeadScannerRequest extends PermissionRequest {

    public LeadScannerRequest(BaseActivity activity) {
        super(activity, new String[] { Manifest.permission.CAMERA }, new PermissionCallback() {
            @Override
            public int getMode() {
                return 1;
            }

            @Override
            public void onGranted() {
                new LeadScanner(activity).observeViewModel();
            }

            @Override
            public void onDenied() {
                activity.showCameraDisabledDialog();
            }
        });
    }
}
