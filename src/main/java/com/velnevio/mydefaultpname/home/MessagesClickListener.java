package com.velnevio.mydefaultpname.home;

import android.view.View;

/**
 * Adapter for the click of the messages button
 */
class MessagesClickListener implements View.OnClickListener {

    final HomeActivity activity;

    MessagesClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Passes null rather than the clicked view, so the activity must accept a null view here.
        activity.gotoMessages(null);
    }
}
