package com.velnevio.mydefaultpname.home;

import android.view.View;

/**
 * Adapter for the click of the sponsors button
 */
class SponsorsClickListener implements View.OnClickListener {

    final HomeActivity activity;

    SponsorsClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Passes the clicked view through to the activity; the listener holds the activity for as
        // long as the button exists.
        activity.gotoSponsors(v);
    }
}
