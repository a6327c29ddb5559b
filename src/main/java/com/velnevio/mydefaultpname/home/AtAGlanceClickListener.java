package com.velnevio.mydefaultpname.home;

import android.view.View;

import com.velnevio.mydefaultpname.navigation.ActivityNavigator;

/**
 * Opens the at-a-glance screen from the home-v1 icon.
 */
class AtAGlanceClickListener implements View.OnClickListener {

    final HomeActivity activity;

    AtAGlanceClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ActivityNavigator.openGlance(activity);
    }
}
