/*
 * Click listener that opens the task search screen from the home activity.
 */
package com.velnevio.mydefaultpname.home;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.velnevio.mydefaultpname.tasks.TaskSearchActivity;

/**
 * Search for tasks when button clicked
 */
class TaskSearchClickListener implements View.OnClickListener {

    final HomeActivity activity;

    TaskSearchClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, TaskSearchActivity.class);
        // The leaderboard option is passed as the fixed value 3 for TaskSearchActivity to read
        // from the intent extras.
        intent.putExtra("leaderboardOption",
                3);
        activity.startActivity(intent);
    }

}
