package com.velnevio.mydefaultpname.home;

import android.view.View;

/**
 * Adapter for the click of the social button
 */
class SocialClickListener implements View.OnClickListener {

    final HomeActivity activity;

    SocialClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Forwards the clicked view to the activity; the listener keeps a reference to the
        // activity.
        activity.gotoSocial(v);
    }
}
