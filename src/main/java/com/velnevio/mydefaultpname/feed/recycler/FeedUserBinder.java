/*
 * Binds one AppUser to a row holding an avatar, name, organization and comment. bind tags the row
 * with the user, shows the photo through the ImageLoader or else a gray initials tile, and writes
 * the name, the organization and the comment at position minus one from the array given at
 * construction. bound attaches the click listener and sets the name and organization colors.
 */
package com.velnevio.mydefaultpname.feed.recycler;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.velnevio.mydefaultpname.EventUtils;
import com.velnevio.mydefaultpname.appusers.AppUser;
import com.velnevio.mydefaultpname.images.ImageLoader;
import com.velnevio.mydefaultpname.images.ImageOptions;
import com.velnevio.mydefaultpname.recycler.ViewBinder;
import com.velnevio.stsevents.R;

/**
 * Binds user rows to the RecyclerView Views.
 */
class FeedUserBinder implements ViewBinder {
    private final ImageLoader imageLoader;
    private final ImageOptions imageConfig;
    private final int orgColor;
    private final int nameColor;
    private final int bindOrgColor;
    /**
     * Indexed by adapter position minus one: position 1 reads comments[0].
     */
    private final String[] comments;
    private View.OnClickListener clickListener;

    FeedUserBinder(ImageLoader imageLoader, ImageOptions imageConfig, int orgColor, View.OnClickListener listener, int nameColor, int bindOrgColor, String[] comments) {
        this.imageLoader = imageLoader;
        this.imageConfig = imageConfig;
        this.orgColor = orgColor;
        this.clickListener = listener;
        this.nameColor = nameColor;
        this.bindOrgColor = bindOrgColor;
        this.comments = comments;
    }

    @Override
    public void bind(@NonNull Object obj, @NonNull View layout, int position) {
        AppUser data = (AppUser) obj;
        ImageView image = layout.findViewById(R.id.feed_user_iv);
        TextView name = layout.findViewById(R.id.feed_user_name);
        TextView org = layout.findViewById(R.id.feed_user_org);
        org.setTextColor(orgColor);
        TextView body = layout.findViewById(R.id.feed_user_comment);

        // The click listener attached in bound reads this user back through getTag.
        layout.setTag(data);

        // Load the photo if there is one, otherwise generate an avatar from the initials.
        if (EventUtils.isNotEmpty(data.getPhoto())) {
            imageLoader.displayImageWithOptions(image, data.getPhoto(), imageConfig);
        } else {
            // Generate an avatar from the user's initials.
            ui.textdrawable.TextDrawable.Builder builder = (ui.textdrawable.TextDrawable.Builder) ui.textdrawable.TextDrawable.builder();
            // The tile size is fixed at 300 by 300 whatever the image view size.
            builder.width(300);
            builder.height(300);
            image.setImageDrawable(builder.buildRect(data.getInitials(), Color.GRAY));
        }


        // Set the name and org.
        String nameStr = String.format("%s %s", data.getFirstName(), data.getLastName());
        name.setText(nameStr);
        org.setText(data.getOrganization());

        // Set the comment body.
        body.setTextColor(nameColor);

        // The binder expects positions from 1 up to comments.length: position 3 reads comments[2],
        // while position 0 would read index -1 and throw.
        body.setText(comments[position-1]);

    }

    @Override
    public void bound(@NonNull View layout) {
        // Attach the click listeners.
        layout.setOnClickListener(clickListener);

        // Set some colors.
        TextView name = layout.findViewById(R.id.feed_user_name);
        name.setTextColor(nameColor);
        TextView org = layout.findViewById(R.id.feed_user_org);
        // bind sets orgColor on this same view while bound sets bindOrgColor, so the color shown
        // depends on which of the two ran last.
        org.setTextColor(bindOrgColor);
    }
}
