/*
 * A click listener bound to one HomeActivity. Every click opens the glance screen through
 * ActivityNavigator. It keeps no state besides the activity, so one instance can serve several
 * views.
 */
package com.velnevio.mydefaultpname.home;

import android.view.View;

import com.velnevio.mydefaultpname.navigation.ActivityNavigator;

/**
 * Opens the glance screen on click
 */
class AtAGlanceClickListener implements View.OnClickListener {
    final HomeActivity activity;

    AtAGlanceClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Navigation goes through ActivityNavigator with the activity as context; the clicked view
        // is not used.
        ActivityNavigator.openGlance(activity);
    }
}
