package com.velnevio.mydefaultpname.home;

import android.view.View;

/**
 * Adapter for the click of the download posters button
 */
class DownloadPostersClickListener implements View.OnClickListener {

    final HomeActivity activity;

    DownloadPostersClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Forwards the clicked view to the activity's bulk poster download.
        activity.downloadAllPosters(v);
    }
}
