package com.velnevio.mydefaultpname.home;

import android.view.View;

import com.velnevio.mydefaultpname.navigation.ActivityNavigator;

/**
 * Opens the scavenger-hunt task list from the home-v1 icon.
 */
class TasksClickListener implements View.OnClickListener {

    final HomeActivity activity;

    TasksClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ActivityNavigator.openTaskSearch(activity);
    }
}
