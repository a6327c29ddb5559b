/*
 * Asks for the camera permission, then starts CheckInScannerActivity with a localized title, the
 * presentation id and the check-in option. A denial shows the activity's camera-disabled dialog
 * instead.
 */
package com.velnevio.mydefaultpname.permissions;

import android.Manifest;
import android.content.Context;
import android.content.Intent;

import com.velnevio.mydefaultpname.base.BaseActivity;
import com.velnevio.mydefaultpname.qrcodes.CheckInScannerActivity;
import com.velnevio.stsevents.R;

public class CheckInScannerRequest extends PermissionRequest {

    public CheckInScannerRequest(BaseActivity activity, final String presentationID, final String checkInOption) {
        super(activity, new String[] { Manifest.permission.CAMERA }, new PermissionCallback() {
            @Override
            public int getMode() {
                return 1;
            }

            @Override
            public void onGranted() {
                // The BaseActivity serves as the Context both for building the explicit intent and
                // for reading the title string.
                Context context = activity;
                Intent intent = new Intent(context, CheckInScannerActivity.class);
                intent.putExtra("titleExtra", context.getString(R.string.attendee_check_in_scanner));
                intent.putExtra("presentationIDExtra", presentationID);
                intent.putExtra("checkInOption", checkInOption);
                // Check-in mode 0 is passed unchanged for the scanner activity to read.
                intent.putExtra("checkInMode", 0);
                context.startActivity(intent);
            }

            @Override
            public void onDenied() {
                activity.showCameraDisabledDialog();
            }
        });
    }
}
