/*
 * Asks for the camera permission through the DaggerBaseActivity constructor, so request() uses
 * that activity's requestPermissions. When granted, it opens the Janus QR scanner through the
 * caller's launcher, so the scan result goes to the callback registered with that launcher.
 */
package com.velnevio.mydefaultpname.permissions;

import android.Manifest;
import android.content.Intent;

import androidx.activity.result.ActivityResultLauncher;

import com.velnevio.mydefaultpname.base.DaggerBaseActivity;
import com.velnevio.mydefaultpname.janus.JanusQrScannerActivity;

public class JanusScannerRequest extends PermissionRequest {
    public JanusScannerRequest(DaggerBaseActivity activity, ActivityResultLauncher<Intent> launcher) {
        super(activity, new String[]{Manifest.permission.CAMERA}, new PermissionCallback() {
            @Override
            public int getMode() {
                return 1;
            }

            @Override
            public void onGranted() {
                Intent scannerIntent = new Intent(activity, JanusQrScannerActivity.class);
                // The null argument means no launch options are passed.
                launcher.launch(scannerIntent, null);
            }

            @Override
            public void onDenied() {
                activity.showCameraDisabledDialog();
            }
        });
    }
}
