/*
 * When run, builds a FeedDownloadService intent for the activity's event id, current channel and
 * selected date, and starts it as a foreground service so the feed for that selection is fetched.
 */
package com.velnevio.mydefaultpname.feed.recycler;

import android.content.Intent;

import androidx.core.content.ContextCompat;

import com.velnevio.mydefaultpname.feed.FeedDownloadService;

/**
 * Starts the feed download service.
 */
class DownloadRunnable implements Runnable {
    final FeedSearchActivity activity;

    DownloadRunnable(FeedSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Intent intent = FeedDownloadService.createIntent(activity.getApplicationContext(), activity.getConference().getEventId(), activity.channelId, activity.selectedDate);
        ContextCompat.startForegroundService(activity, intent);
    }
}
