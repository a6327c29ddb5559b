package com.velnevio.mydefaultpname.feed.recycler;

import android.content.Intent;
import android.view.View;

import com.velnevio.mydefaultpname.feed.FeedNewFeedActivity;

/**
 * Handles showing the UI for posting a new feed item.
 */
class NewFeedClickListener implements View.OnClickListener {
    final FeedSearchActivity activity;

    NewFeedClickListener(FeedSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Pass through channelId to add content to the appropriate channel.
        Intent intent = FeedNewFeedActivity.createIntent(activity, activity.channelId, null, Boolean.FALSE);
        activity.startActivity(intent);
    }
}
