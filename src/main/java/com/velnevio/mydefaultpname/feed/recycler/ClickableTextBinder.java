package com.velnevio.mydefaultpname.feed.recycler;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.velnevio.mydefaultpname.feed.FeedData;
import com.velnevio.mydefaultpname.recycler.ViewBinder;
import com.velnevio.mydefaultpname.utils.ColorScheme;

/**
 * Set item values for clickable text.
 */
class ClickableTextBinder implements ViewBinder {
    private final View.OnClickListener clickListener;
    private final ColorScheme textStyler;

    public ClickableTextBinder(View.OnClickListener clickListener, ColorScheme colorScheme) {
        this.clickListener = clickListener;
        this.textStyler = colorScheme;
    }

    // Attaches the clickListener and feed item tag to track what the user has interacted with.
    @Override
    public void bind(@NonNull Object obj, @NonNull View layout, int position) {
        FeedData feedData = (FeedData)obj;
        TextView text = (TextView) layout;
        // The tag lets the shared click listener tell which feed item the text belongs to.
        text.setTag(feedData);
        text.setOnClickListener(clickListener);
    }


    // Ensure all clickable texts have been set to the default color.
    @Override
    public void bound(@NonNull View layout) {
        // Only the color is set here; the listener is attached for each item in bind.
        TextView text = (TextView) layout;
        // Set the default color for the clickable text.
        textStyler.applyTextColor(text);
    }
}
