package com.velnevio.mydefaultpname.home;

import android.view.View;

/**
 * Adapter for the click of the download presentations button
 */
class DownloadPresentationsClickListener implements View.OnClickListener {

    final HomeActivity activity;

    DownloadPresentationsClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Forwards the clicked view to the activity's bulk presentation download.
        activity.downloadAllPresentations(v);
    }
}
