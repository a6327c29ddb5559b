/*
 * Fills a LinearLayout with one inflated comment row per comment of a FeedData item, skipping
 * index 0. bind clears the container first, then for each comment shows the commenter's avatar
 * (loaded photo or initials tile), full name and comment text. Each row is tagged with its AppUser
 * so the shared click listener can read it. Users are found by matching the comment's index in
 * getCommentIds and then looking that id up in getAppUsersMap.
 */
package com.velnevio.mydefaultpname.feed.recycler;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.velnevio.mydefaultpname.EventUtils;
import com.velnevio.mydefaultpname.appusers.AppUser;
import com.velnevio.mydefaultpname.feed.FeedData;
import com.velnevio.mydefaultpname.images.ImageLoader;
import com.velnevio.mydefaultpname.images.ImageOptions;
import com.velnevio.mydefaultpname.recycler.ViewBinder;
import com.velnevio.stsevents.R;

import java.util.List;

/**
 * Populates a view with all the comments for a particular feed item.
 */
class CommentListBinder implements ViewBinder {
    private final ImageLoader imageLoader;
    private final ImageOptions imageConfig;
    /**
     * Text color applied to both the name and the body of every inflated comment row.
     */
    private final int commentColor;
    private final int bgColor;
    private View.OnClickListener clickListener;

    CommentListBinder(ImageLoader imageLoader, ImageOptions imageConfig, int avatarResId, View.OnClickListener clickListener, int userBlockResId, int commentColor, int commentResId, int bgColor) {
        this.imageLoader = imageLoader;
        this.imageConfig = imageConfig;
        this.clickListener = clickListener;
        this.commentColor = commentColor;
        this.bgColor = bgColor;
    }

    @Override
    public void bind(@NonNull Object obj, @NonNull View layout, int position) {
        FeedData data = (FeedData) obj;
        // comments and commentIds are read as parallel lists: comments[i] pairs with
        // commentIds.get(i), so commentIds needs at least comments.length entries or get(i)
        // throws.
        String[] comments = data.getComments();
        List<String> commentIds = data.getCommentIds();
        // Remove any preexisting comments.
        LinearLayout userBlock = (LinearLayout) layout;
        // Without this, rebinding a recycled layout would append new rows after the previous
        // item's rows.
        userBlock.removeAllViews();

        // For each comment, create views for the user, image, name and comment body.
        if (comments.length > 1) {
            // Starts at 1, so index 0 is never shown here: with 3 comments, rows are built for
            // indices 1 and 2; with 0 or 1 comments the guard above adds nothing.
            for (int i = 1; i < comments.length; i++) {
                LayoutInflater inflater = (LayoutInflater) layout.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                // Inflated with a null parent, so the row is not attached here; addView below
                // attaches it to userBlock.
                View commentBlock = inflater.inflate(R.layout.feed_comment_body, null);
                commentBlock.setOnClickListener(clickListener);
                ImageView avatar = commentBlock.findViewById(R.id.feed_user_iv);
                TextView name = commentBlock.findViewById(R.id.feed_user_name);
                TextView commentBody = commentBlock.findViewById(R.id.feed_user_comment);

                name.setTextColor(commentColor);
                commentBody.setTextColor(commentColor);

                commentBlock.setVisibility(View.VISIBLE);

                // A comment id with no entry in the users map yields null, which the else branch
                // handles.
                AppUser user = data.getAppUsersMap().get(commentIds.get(i));
                // The click listener reads this tag via getTag; it is null when the user was not
                // found.
                commentBlock.setTag(user);
                if (user != null) {
                    // Load the avatar or generate an avatar.
                    if (EventUtils.isNotEmpty(user.getPhoto())) {
                        imageLoader.displayImageWithOptions(avatar, user.getPhoto(), imageConfig);
                    } else {
                        // Generate an avatar from the user's initials.
                        ui.textdrawable.TextDrawable.Builder builder = (ui.textdrawable.TextDrawable.Builder) ui.textdrawable.TextDrawable.builder();
                        // The initials tile is a fixed 300 by 300 gray rectangle, whatever the
                        // size of the avatar view.
                        builder.width(300);
                        builder.height(300);
                        avatar.setImageDrawable(builder.buildRect(user.getInitials(), Color.GRAY));
                    }
                    // Set the name.
                    name.setText(String.format("%s %s", user.getFirstName(), user.getLastName()));
                } else {
                    // Clear the views in case this view was previously loaded with data.
                    Bitmap placeholder = null;
                    // A null bitmap clears any avatar left from a previous bind of this view.
                    avatar.setImageBitmap(placeholder);
                    name.setText("");
                }

                commentBody.setText(comments[i]);

                // Add the user block to our comment list.
                userBlock.addView(commentBlock);
            }
        }
    }

    @Override
    public void bound(@NonNull View layout) {
        LayoutInflater inflater = (LayoutInflater) layout.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View commentBlock = inflater.inflate(R.layout.feed_comment_body, null);

        TextView name = commentBlock.findViewById(R.id.feed_user_name);
        name.setTextColor(commentColor);

        commentBlock.setBackgroundColor(bgColor);
    }
}
