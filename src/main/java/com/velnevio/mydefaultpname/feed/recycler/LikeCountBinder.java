/*
 * Shows a feed item's like count as pluralized text in the bound TextView.
 */
package com.velnevio.mydefaultpname.feed.recycler;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.velnevio.mydefaultpname.feed.FeedData;
import com.velnevio.mydefaultpname.recycler.ViewBinder;
import com.velnevio.stsevents.R;

/**
 * Set item values for the like count textview.
 */
class LikeCountBinder implements ViewBinder {

    public LikeCountBinder() { }

    @Override
    public void bind(@NonNull Object obj, @NonNull View layout, int position) {
        FeedData data = (FeedData) obj;
        // Set the like count text.
        TextView countText = (TextView)layout;
        // The count is passed twice, once to choose the plural form and once as the format
        // argument: a count of 1 picks the singular string and fills in 1.
        countText.setText(countText.getResources().getQuantityString(R.plurals.likes_count, data.getLikeCount(), data.getLikeCount()));
    }

    @Override
    public void bound(@NonNull View layout) {
        TextView countText = (TextView)layout;
    }
}
