/*
 * Writes the feed item's display date string from getDateDisplayFeed into the bound TextView on
 * each bind; bound applies no styling, so the text's look comes from the layout.
 */
package com.velnevio.mydefaultpname.feed.recycler;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.velnevio.mydefaultpname.feed.FeedData;
import com.velnevio.mydefaultpname.recycler.ViewBinder;

/**
 * Sets the date in the feed.
 */
class DateBinder implements ViewBinder {

    @Override
    public void bind(@NonNull Object obj, @NonNull View layout, int position) {
        FeedData data = (FeedData)obj;
        TextView text = (TextView)layout;
        text.setText(data.getDateDisplayFeed());
    }

    @Override
    public void bound(@NonNull View layout) {
        TextView text = (TextView)layout;
    }
}
