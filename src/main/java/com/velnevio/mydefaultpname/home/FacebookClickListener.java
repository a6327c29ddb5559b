package com.velnevio.mydefaultpname.home;

import android.view.View;

/**
 * Adapter for the click of the facebook button
 */
class FacebookClickListener implements View.OnClickListener {

    final HomeActivity activity;

    FacebookClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Forwards the clicked view to the activity; the listener keeps a reference to the
        // activity.
        activity.gotoFacebook(v);
    }
}
