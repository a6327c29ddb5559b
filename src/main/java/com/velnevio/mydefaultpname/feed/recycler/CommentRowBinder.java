package com.velnevio.mydefaultpname.feed.recycler;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.velnevio.mydefaultpname.EventUtils;
import com.velnevio.mydefaultpname.appusers.AppUser;
import com.velnevio.mydefaultpname.feed.FeedData;
import com.velnevio.mydefaultpname.images.ImageLoader;
import com.velnevio.mydefaultpname.images.ImageOptions;
import com.velnevio.mydefaultpname.recycler.ViewBinder;
import com.velnevio.mydefaultpname.utils.ViewUtils;
import com.velnevio.stsevents.R;

/**
 * Binds user rows to the RecyclerView Views.
 */
class CommentRowBinder implements ViewBinder {
    private final ImageLoader imageLoader;
    private final ImageOptions imageConfig;
    private final int commentIndex;
    private final int nameColor;
    private final int orgColor;
    private View.OnClickListener clickListener;

    /**
     * nameLayoutResId is accepted but not stored.
     */
    CommentRowBinder(ImageLoader imageLoader, ImageOptions imageConfig, int nameLayoutResId, View.OnClickListener listener, int commentIndex, int nameColor, int orgColor) {
        this.imageLoader = imageLoader;
        this.imageConfig = imageConfig;
        this.clickListener = listener;
        this.commentIndex = commentIndex;
        this.nameColor = nameColor;
        this.orgColor = orgColor;
    }

    @Override
    public void bind(@NonNull Object obj, @NonNull View layout, int position) {
        FeedData data = (FeedData) obj;
        ImageView image = layout.findViewById(R.id.feed_user_iv);
        TextView name = layout.findViewById(R.id.feed_user_name);
        TextView org = layout.findViewById(R.id.feed_user_org);
        org.setTextColor(orgColor);
        TextView comment = layout.findViewById(R.id.feed_user_comment);

        // Ensure we have a comment before we attempt to show it.
        if (data.getCommentIds().size() > commentIndex) {
            layout.setVisibility(View.VISIBLE);

            // Set various user data if we have user data on this comment, otherwise clear the view.
            AppUser user = data.getAppUsersMap().get(data.getCommentIds().get(commentIndex));
            // The tag is set even when it is null; UserClickListener ignores a null tag.
            layout.setTag(user);
            if (user != null) {
                // Get the avatar or create the avatar.
                if (EventUtils.isNotEmpty(user.getPhoto())) {
                    imageLoader.displayImageWithOptions(image, user.getPhoto(), imageConfig);
                } else {
                    // Generate an avatar from the user's initials.
                    ui.textdrawable.TextDrawable.Builder builder = (ui.textdrawable.TextDrawable.Builder) ui.textdrawable.TextDrawable.builder();
                    builder.width(300);
                    builder.height(300);
                    image.setImageDrawable(builder.buildRect(user.getInitials(), Color.GRAY));
                }
                // Set the name and organization.
                String nameAndPronouns = String.format("%s %s", user.getFirstName(), user.getLastName());
                // The pronouns are added to the full name, with name.getTextSize() passed in.
                name.setText(ViewUtils.formatPronouns(nameAndPronouns, user.getPronouns(), name.getTextSize()));
                org.setText(user.getOrganization());
            } else {
                // Clear the views in case this view was previously loaded with data.
                Bitmap placeholder = null;
                image.setImageBitmap(placeholder);
                name.setText("");
                org.setText("");
            }
            // Set the comment.
            comment.setText(data.getComments()[commentIndex]);
            comment.setTextColor(nameColor);
        } else {
            // Hide the comment row (the comment at this index doesn't exist for this feed item).
            layout.setVisibility(View.GONE);
        }
    }

    @Override
    public void bound(@NonNull View layout) {
        layout.setOnClickListener(clickListener);
        TextView name = layout.findViewById(R.id.feed_user_name);
        name.setTextColor(nameColor);
        View view = layout.findViewById(R.id.feed_user_block);
        // The inner user block gets the same listener as the row, so a click on either one lands
        // in the same handler.
        view.setOnClickListener(clickListener);
        TextView org = layout.findViewById(R.id.feed_user_org);
        org.setTextColor(orgColor);
    }
}
