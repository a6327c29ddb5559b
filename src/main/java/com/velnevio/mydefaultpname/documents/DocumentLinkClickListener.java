/*
 * Opens a document asset through a link built from the account details and the asset URL. The
 * asset's external-link flag chooses between the external URL view and the in-app document view,
 * and the tap is recorded either way.
 */
package com.velnevio.mydefaultpname.documents;

import android.view.View;
import android.view.View.OnClickListener;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.account.AccountDetails;
import com.velnevio.mydefaultpname.account.AccountLinkBuilder;
import com.velnevio.mydefaultpname.documents.assets.DocumentAssetData;
import com.velnevio.mydefaultpname.navigation.ActivityNavigator;

class DocumentLinkClickListener implements OnClickListener {
    final DocumentDetailsActivity activity;
    final DocumentAssetData asset;

    DocumentLinkClickListener(DocumentDetailsActivity activity,
            DocumentAssetData asset) {
        this.activity = activity;
        this.asset = asset;
    }

    @Override
    public void onClick(View view) {
        AccountDetails details = EventScribeApplication.getAccountDetails();
        String url = asset.getUrl();
        // Both branches receive the built link, not the raw URL, whereas DocumentOpenClickListener
        // opens asset.getUrl() unchanged.
        String link = new AccountLinkBuilder(details, url).build();
        if (asset.isExternalLink()) {
            ActivityNavigator.openUrl(activity, link);
        } else {
            ActivityNavigator.openDocument(activity, link);
        }
        activity.getTileManager().documentAssetTapped(asset);
    }
}
