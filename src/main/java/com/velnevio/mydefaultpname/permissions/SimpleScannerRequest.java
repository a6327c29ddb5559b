/*
 * Asks for the camera permission and, when it is granted, starts SimpleScannerActivity with the
 * presentation id. A denial shows the camera-disabled dialog.
 */
package com.velnevio.mydefaultpname.permissions;

import android.Manifest;
import android.content.Context;
import android.content.Intent;

import com.velnevio.mydefaultpname.base.BaseActivity;
import com.velnevio.mydefaultpname.qrcodes.SimpleScannerActivity;

public class SimpleScannerRequest extends PermissionRequest {

    public SimpleScannerRequest(BaseActivity activity, final String presentationID) {
        super(activity, new String[] { Manifest.permission.CAMERA }, new PermissionCallback() {
            @Override
            public int getMode() {
                return 1;
            }

            @Override
            public void onGranted() {
                Context context = activity;
                Intent intent = new Intent(context, SimpleScannerActivity.class);
                // The id is stored under the extra key "presenterId", not under a name matching
                // the parameter, so the receiving activity must read that key.
                intent.putExtra("presenterId", presentationID);
                context.startActivity(intent);
            }

            @Override
            public void onDenied() {
                activity.showCameraDisabledDialog();
            }
        });
    }
}
