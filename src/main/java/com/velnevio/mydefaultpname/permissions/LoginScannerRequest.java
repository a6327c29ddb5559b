/*
 * Asks for the camera permission and, when it is granted, starts LoginScannerActivity with a plain
 * explicit intent that carries no extras. A denial shows the camera-disabled dialog.
 */
package com.velnevio.mydefaultpname.permissions;

import android.Manifest;
import android.content.Intent;

import com.velnevio.mydefaultpname.base.BaseActivity;
import com.velnevio.mydefaultpname.qrcodes.LoginScannerActivity;

public class LoginScannerRequest extends PermissionRequest {

    public LoginScannerRequest(BaseActivity activity) {
        super(activity, new String[] { Manifest.permission.CAMERA }, new PermissionCallback() {
            @Override
            public int getMode() {
                return 1;
            }

            @Override
            public void onGranted() {
                activity.startActivity(new Intent(activity, LoginScannerActivity.class));
            }

            @Override
            public void onDenied() {
                activity.showCameraDisabledDialog();
            }
        });
    }
}
