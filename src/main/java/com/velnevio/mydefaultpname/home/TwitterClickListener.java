package com.velnevio.mydefaultpname.home;

import android.view.View;

/**
 * Adapter for the click of the twitter button
 */
class TwitterClickListener implements View.OnClickListener {

    final HomeActivity activity;

    TwitterClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Forwards the clicked view to the activity; the listener keeps a reference to the
        // activity.
        activity.gotoTwitter(v);
    }
}
