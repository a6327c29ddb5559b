/*
 * Opens a downloaded PDF asset only once storage permission is in place. The click starts a
 * permission request, and its callback either shows a toast explaining the requirement or opens
 * the local file and reports the tap to the tile manager.
 */
package com.velnevio.mydefaultpname.documents;

import android.view.View;
import android.view.View.OnClickListener;

import com.velnevio.mydefaultpname.EventUtils;
import com.velnevio.mydefaultpname.documents.assets.DocumentAssetData;
import com.velnevio.mydefaultpname.navigation.ActivityNavigator;
import com.velnevio.mydefaultpname.permissions.PermissionCallback;
import com.velnevio.mydefaultpname.permissions.StoragePermissionRequest;
import com.velnevio.stsevents.R;

import java.io.File;

class DocumentDownloadClickListener implements OnClickListener {
    final DocumentDetailsActivity activity;
    final File file;
    final DocumentAssetData asset;

    DocumentDownloadClickListener(DocumentDetailsActivity activity, File file, DocumentAssetData asset) {
        this.activity = activity;
        this.file = file;
        this.asset = asset;
    }

    @Override
    public void onClick(View view) {
        // Nothing runs synchronously here, because all work happens in the callback once request()
        // resolves, so a denial records no tap.
        StoragePermissionRequest.forStorage(activity, new PermissionCallback() {
            @Override
            public void onDenied() {
                EventUtils.showToast(activity, activity.getString(R.string.storage_required_permission_basic));
            }

            @Override
            public void onGranted() {
                ActivityNavigator.openPdfFile(activity, file);
                activity.getTileManager().documentAssetTapped(asset);
            }

            @Override
            public int getMode() {
                return 3;
            }
        }).request();
    }

}
