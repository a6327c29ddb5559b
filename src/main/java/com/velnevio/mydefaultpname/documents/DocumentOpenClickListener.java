/*
 * Opens an asset's URL as given, without adding account details, and then reports the tap to the
 * details activity's tile manager.
 */
package com.velnevio.mydefaultpname.documents;

import android.view.View;
import android.view.View.OnClickListener;

import com.velnevio.mydefaultpname.documents.assets.DocumentAssetData;
import com.velnevio.mydefaultpname.navigation.ActivityNavigator;

class DocumentOpenClickListener implements OnClickListener {
    final DocumentDetailsActivity activity;
    final DocumentAssetData asset;

    DocumentOpenClickListener(DocumentDetailsActivity activity,
            DocumentAssetData asset) {
        this.activity = activity;
        this.asset = asset;
    }

    @Override
    public void onClick(View view) {
        ActivityNavigator.openUrl(activity, asset.getUrl());
        activity.getTileManager().documentAssetTapped(asset);
    }
}
