package com.velnevio.mydefaultpname.home;

import android.view.View;

import com.velnevio.mydefaultpname.navigation.ActivityNavigator;

/**
 * Opens the venue maps from the home-v1 icon.
 */
class MapsClickListener implements View.OnClickListener {

    final HomeActivity activity;

    MapsClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ActivityNavigator.openVenueMap(activity);
    }
}
