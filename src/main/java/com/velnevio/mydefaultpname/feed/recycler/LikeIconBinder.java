package com.velnevio.mydefaultpname.feed.recycler;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.velnevio.mydefaultpname.feed.FeedData;
import com.velnevio.mydefaultpname.recycler.ViewBinder;
import com.velnevio.mydefaultpname.utils.ColorScheme;
import com.velnevio.mydefaultpname.utils.ImageBinder;
import com.velnevio.stsevents.R;

/**
 * Set item values for the like icon.
 */
class LikeIconBinder implements ViewBinder {
    private final View.OnClickListener clickListener;
    private final ColorScheme iconStyler;

    public LikeIconBinder(View.OnClickListener clickListener, ColorScheme colorScheme) {
        this.clickListener = clickListener;
        this.iconStyler = colorScheme;
    }

    // Tints the like icon with the like color for feed items the user has liked.
    // Also, attaches the clickListeners and feed item tag to track what the user has interacted with.
    @Override
    public void bind(@NonNull Object obj, @NonNull View layout, int position) {
        FeedData feedData = (FeedData)obj;
        ImageView icon = (ImageView) layout;
        // The tag lets the shared click listener know which feed item was liked.
        icon.setTag(feedData);
        icon.setOnClickListener(clickListener);
        // Use the like color if it has been liked by current user.
        if (feedData.isLiked()) {
            // Liked items get the fixed heart color from resources; everything else uses the color
            // scheme's color.
            ImageBinder.tint(icon, ContextCompat.getColor(icon.getContext(), R.color.feed_like_heart));
        } else {
            ImageBinder.tint(icon, iconStyler.getColor());
        }
    }


    // Ensure all like icons have been set to the default color.
    @Override
    public void bound(@NonNull View layout) {
        // bound applies the default tint, and bind then overrides it for each item, so bind must
        // run after bound for the liked color to stay.
        ImageView icon = (ImageView) layout;
        // Set the default color for the like icon.
        iconStyler.applyTint(icon);
    }
}
