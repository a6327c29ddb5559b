/*
 * Requests the camera permission when the scan item is clicked, and hands the result to a
 * ScanPermissionCallback holding the host item and the view.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.Manifest;
import android.view.View;

import com.velnevio.mydefaultpname.base.BaseActivity;
import com.velnevio.mydefaultpname.permissions.PermissionRequest;

public final class CameraPermissionClickListener implements View.OnClickListener {

    public final ScanMenuItem host;
    
    public CameraPermissionClickListener(ScanMenuItem instance) {
        host = instance;
    }
    
    @Override
    public final void onClick(View v) {
        // The cast requires the clicked view to live in a BaseActivity.
        BaseActivity context = (BaseActivity) v.getContext();
        new PermissionRequest(context, new String[]{Manifest.permission.CAMERA}, new ScanPermissionCallback(host, v))
                .request();
    }
    
}
