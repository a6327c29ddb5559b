package com.velnevio.mydefaultpname.home;

import android.view.View;

import com.velnevio.mydefaultpname.navigation.ActivityNavigator;

/**
 * Opens the news list from the home-v1 icon.
 */
class NewsClickListener implements View.OnClickListener {

    final HomeActivity activity;

    NewsClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ActivityNavigator.openNewsSearch(activity);
    }
}
