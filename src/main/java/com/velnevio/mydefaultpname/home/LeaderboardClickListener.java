/*
 * A click listener tied to one HomeActivity. Each click starts TaskSearchActivity with an int
 * extra that selects the leaderboard option. The clicked view is not used.
 */
package com.velnevio.mydefaultpname.home;

import android.content.Intent;
import android.view.View;

import com.velnevio.mydefaultpname.tasks.TaskSearchActivity;

/**
 * Opens the task leaderboard from the home-v1 icon.
 */
class LeaderboardClickListener implements View.OnClickListener {

    final HomeActivity activity;

    LeaderboardClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The leaderboard is the task search screen with option 3, as in LeaderboardMenuItem.
        Intent intent = new Intent(activity, TaskSearchActivity.class);
        intent.putExtra("leaderboardOption", 3);
        // Started from the home activity's context, so the task screen opens on top of home in the
        // same task.
        activity.startActivity(intent);
    }
}
