/*
 * Builds rows of tappable social-network icons from a set of optional URLs. A nested Builder
 * collects a Context and the URLs, and build copies them into a new instance. addToTable turns
 * each non-empty URL into an icon that opens that link. It then packs the icons into TableRows of
 * a caller-given width and appends those rows to the supplied TableLayout. Icons keep a fixed
 * order: LinkedIn, website, secondary website, blog, Twitter, Facebook, Instagram, Pinterest,
 * YouTube, Google+.
 */
package com.velnevio.mydefaultpname.badges;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TableRow;

import androidx.core.content.res.ResourcesCompat;

import com.velnevio.mydefaultpname.EventUtils;
import com.velnevio.mydefaultpname.navigation.ActivityNavigator;
import com.velnevio.stsevents.R;

import java.util.ArrayList;

public class SocialLinksBuilder {

    private Context context;
    private String linkedInUrl;
    private String twitterUrl;
    private String facebookUrl;
    private String pinterestUrl;
    private String websiteUrl;
    private String secondaryWebsiteUrl;
    private String blogUrl;
    private String instagramUrl;
    private String youtubeUrl;
    private String googlePlusUrl;

    /**
     * Copies every Builder field, so setter calls made on the Builder after build do not change an
     * instance already built.
     */
    private SocialLinksBuilder(Builder builder) {
        this.context = builder.context;
        this.linkedInUrl = builder.linkedInUrl;
        this.twitterUrl = builder.twitterUrl;
        this.facebookUrl = builder.facebookUrl;
        this.pinterestUrl = builder.pinterestUrl;
        this.websiteUrl = builder.websiteUrl;
        this.secondaryWebsiteUrl = builder.secondaryWebsiteUrl;
        this.blogUrl = builder.blogUrl;
        this.instagramUrl = builder.instagramUrl;
        this.youtubeUrl = builder.youtubeUrl;
        this.googlePlusUrl = builder.googlePlusUrl;
    }

    /**
     * adjustViewBounds keeps the drawable's aspect ratio once the layout params fix the width. The
     * lambda captures url, so each icon opens its own link. The content description gives screen
     * readers a label.
     */
    private ImageView createIcon(String url, int drawableResourceId,
            String contentDescription) {
        ImageView imageView = new ImageView(context);
        imageView.setAdjustViewBounds(true);
        imageView.setImageDrawable(ResourcesCompat.getDrawable(context.getResources(),
                drawableResourceId, null));
        imageView.setOnClickListener(v -> ActivityNavigator.openUrl(context, url));
        imageView.setContentDescription(contentDescription);
        return imageView;
    }

    /**
     * NUM_COLUMNS is the number of icons per row and must be non-zero, because it is used as a
     * modulus below. Each call appends new rows, so calling this twice on the same table shows the
     * icons twice.
     */
    public void addToTable(TableLayout layout, int NUM_COLUMNS) {
        // An initial capacity of 10 matches the number of possible links.
        ArrayList<ImageView> views = new ArrayList<>(10);
        if (EventUtils.isNotEmpty(linkedInUrl)) {
            views.add(createIcon(linkedInUrl, R.drawable.social_badge_linkedin,
                    context.getString(R.string.linked_in_link)));
        }
        if (EventUtils.isNotEmpty(websiteUrl)) {
            views.add(createIcon(websiteUrl, R.drawable.social_badge_website,
                    context.getString(R.string.website_link)));
        }
        // The secondary website reuses the same drawable and description as the primary one, so
        // the two icons look identical.
        if (EventUtils.isNotEmpty(secondaryWebsiteUrl)) {
            views.add(
                    createIcon(secondaryWebsiteUrl, R.drawable.social_badge_website,
                            context.getString(R.string.website_link)));
        }
        if (EventUtils.isNotEmpty(blogUrl)) {
            views.add(createIcon(blogUrl, R.drawable.social_badge_blog,
                    context.getString(R.string.blog_link)));
        }
        if (EventUtils.isNotEmpty(twitterUrl)) {
            views.add(createIcon(twitterUrl, R.drawable.social_badge_twitter,
                    context.getString(R.string.twitter_link)));
        }
        if (EventUtils.isNotEmpty(facebookUrl)) {
            views.add(createIcon(facebookUrl, R.drawable.social_badge_facebook,
                    context.getString(R.string.facebook_link)));
        }
        if (EventUtils.isNotEmpty(instagramUrl)) {
            views.add(
                    createIcon(instagramUrl, R.drawable.social_badge_instagram,
                            context.getString(R.string.instagram_link)));
        }
        if (EventUtils.isNotEmpty(pinterestUrl)) {
            views.add(
                    createIcon(pinterestUrl, R.drawable.social_badge_pinterest,
                            context.getString(R.string.pinterest_link)));
        }
        if (EventUtils.isNotEmpty(youtubeUrl)) {
            views.add(createIcon(youtubeUrl, R.drawable.social_badge_youtube,
                    context.getString(R.string.youtube_link)));
        }
        if (EventUtils.isNotEmpty(googlePlusUrl)) {
            views.add(createIcon(googlePlusUrl, R.drawable.social_badge_google,
                    context.getString(R.string.google_plus_link)));
        }

        // rowParams is set on this row and on every row that replaces it later.
        TableRow row = new TableRow(context);
        TableRow.LayoutParams rowParams =
                new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT,
                        TableRow.LayoutParams.WRAP_CONTENT);
        row.setLayoutParams(rowParams);
        // One params object is shared by every icon and filler: a fixed width of 140 pixels,
        // wrap-content height, weight 0, and 12-pixel margins on all sides. These are raw pixels,
        // not density-scaled values.
        TableRow.LayoutParams params =
                new TableRow.LayoutParams(140, TableRow.LayoutParams.WRAP_CONTENT, 0.0F);
        params.setMargins(12, 12, 12, 12);
        for (int i = 0; i < views.size(); i++) {
            ImageView imageView = views.get(i);
            imageView.setLayoutParams(params);
            row.addView(imageView);
            // A full row is added to the table and a fresh one is started. For example, 7 icons in
            // 3 columns yield two full rows and a pending row holding one icon.
            if (row.getChildCount() == NUM_COLUMNS) {
                layout.addView(row,
                        new TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT,
                                TableLayout.LayoutParams.WRAP_CONTENT));
                row = new TableRow(context);
                row.setLayoutParams(rowParams);
            }
        }
        // A full row has already been replaced by an empty one, so childCount is always below
        // NUM_COLUMNS here. The modulus therefore equals the number of icons left in this row, and
        // that many blank views with the icon params are appended.
        for (int i = 0; i < (row.getChildCount() % NUM_COLUMNS); i++) {
            View noContentView = new View(context);
            noContentView.setLayoutParams(params);
            row.addView(noContentView);
        }

        // The final row is added even when empty, for example with no URLs or with an icon count
        // that fills whole rows exactly.
        layout.addView(row,
                new TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT,
                        TableLayout.LayoutParams.WRAP_CONTENT));
    }

    /**
     * Fluent builder: each setter stores its value and returns this for chaining. Any URL left
     * unset stays null.
     */
    public static final class Builder {

        private Context context;
        private String linkedInUrl;
        private String twitterUrl;
        private String facebookUrl;
        private String pinterestUrl;
        private String websiteUrl;
        private String secondaryWebsiteUrl;
        private String blogUrl;
        private String instagramUrl;
        private String youtubeUrl;
        private String googlePlusUrl;

        /**
         * The Context is used later by the built instance to create views, load drawables and
         * strings, and open links.
         */
        public Builder(Context c) {
            this.context = c;
        }

        public Builder setBlogUrl(String blogUrl) {
            this.blogUrl = blogUrl;
            return this;
        }

        /**
         * Can be called repeatedly; each call makes a separate instance from the Builder's current
         * values.
         */
        public SocialLinksBuilder build() {
            return new SocialLinksBuilder(this);
        }

        public Builder setFacebookUrl(String facebookUrl) {
            this.facebookUrl = facebookUrl;
            return this;
        }

        public Builder setGooglePlusUrl(String googlePlusUrl) {
            this.googlePlusUrl = googlePlusUrl;
            return this;
        }

        public Builder setInstagramUrl(String instagramUrl) {
            this.instagramUrl = instagramUrl;
            return this;
        }

        public Builder setLinkedInUrl(String linkedInUrl) {
            this.linkedInUrl = linkedInUrl;
            return this;
        }

        public Builder setPinterestUrl(String pinterestUrl) {
            this.pinterestUrl = pinterestUrl;
            return this;
        }

        public Builder setWebsiteUrl(String websiteUrl) {
            this.websiteUrl = websiteUrl;
            return this;
        }

        public Builder setSecondaryWebsiteUrl(String secondaryWebsiteUrl) {
            this.secondaryWebsiteUrl = secondaryWebsiteUrl;
            return this;
        }

        public Builder setTwitterUrl(String twitterUrl) {
            this.twitterUrl = twitterUrl;
            return this;
        }

        public Builder setYoutubeUrl(String youtubeUrl) {
            this.youtubeUrl = youtubeUrl;
            return this;
        }

    }

}
