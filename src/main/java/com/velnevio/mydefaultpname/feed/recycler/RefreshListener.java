/*
 * Handles a pull-to-refresh gesture by showing a centered long toast with the updating message. It
 * then starts FeedDownloadService as a foreground service for the activity's event, channel and
 * selected date.
 */
package com.velnevio.mydefaultpname.feed.recycler;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.velnevio.mydefaultpname.feed.FeedDownloadService;
import com.velnevio.stsevents.R;

/**
 * Handles pull to refresh.
 */
class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final FeedSearchActivity activity;

    RefreshListener(FeedSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        // Display a loading message.
        Context context = activity;
        Toast toast = Toast.makeText(context, context.getResources().getString(R.string.updating), Toast.LENGTH_LONG);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();

        // Start feed service to check for an update right away.
        Intent intent = FeedDownloadService.createIntent(activity.getApplicationContext(), activity.getConference().getEventId(), activity.channelId, activity.selectedDate);
        // ContextCompat chooses startForegroundService on platform versions that limit background
        // service starts; the started service is then expected to enter the foreground.
        ContextCompat.startForegroundService(activity, intent);
    }
}
