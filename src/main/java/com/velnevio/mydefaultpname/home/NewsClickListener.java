/*
 * A click listener tied to one HomeActivity. Every click opens the news search through
 * ActivityNavigator. The activity is its only state.
 */
package com.velnevio.mydefaultpname.home;

import android.view.View;

import com.velnevio.mydefaultpname.navigation.ActivityNavigator;

/**
 * Opens the news search on click
 */
class NewsClickListener implements View.OnClickListener {

    final HomeActivity activity;

    /**
     * Keeps the activity for as long as the listener lives and uses it as the navigation context.
     */
    NewsClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Navigation goes through ActivityNavigator with the activity as context; the clicked view
        // is not used.
        ActivityNavigator.openNewsSearch(activity);
    }
}
