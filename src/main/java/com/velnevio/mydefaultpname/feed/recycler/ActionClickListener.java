/*
 * On a click, builds a ScanTokenRequest from the owning FeedSearchActivity and its current
 * channelId, then starts it; the activity is read at click time, not at construction.
 */
package com.velnevio.mydefaultpname.feed.recycler;

import android.view.View;

import com.velnevio.mydefaultpname.permissions.ScanTokenRequest;

/**
 * Starts a scan token request for the current channel.
 */
class ActionClickListener implements View.OnClickListener {
    final FeedSearchActivity activity;

    ActionClickListener(FeedSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        final ScanTokenRequest request = new ScanTokenRequest(activity, activity.channelId);
        request.request();
    }
}
