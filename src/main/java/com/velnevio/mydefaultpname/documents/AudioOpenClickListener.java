/*
 * Plays a document's audio asset: a click hands the local file to any installed app that handles
 * audio through a view intent, then reports the tap for this asset to the details activity's tile
 * manager.
 */
package com.velnevio.mydefaultpname.documents;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.View.OnClickListener;

import com.velnevio.mydefaultpname.documents.assets.DocumentAssetData;

import java.io.File;

class AudioOpenClickListener implements OnClickListener {
    final DocumentDetailsActivity activity;
    final File file;
    final DocumentAssetData asset;

    AudioOpenClickListener(DocumentDetailsActivity activity, File file, DocumentAssetData asset) {
        this.activity = activity;
        this.file = file;
        this.asset = asset;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent();

        intent.setAction(android.content.Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(file), "audio/*");

        // If no installed app handles audio, startActivity throws ActivityNotFoundException and
        // the tap below is not recorded.
        activity.startActivity(intent);
        activity.getTileManager().documentAssetTapped(asset);
    }
}
