/*
 * Assembles the binders for one feed row into a RowBinderConfig, giving each slot of the feed_row
 * layout a feed-specific binder. The click listeners built here recover the row's FeedData from
 * the tapped view's tag, so they work only on views whose binder stored the item there. The like
 * listener edits the item in memory, saves it to the feed cache, sends the like and posts a
 * FeedRefreshEvent, while the image, comment and share listeners open other screens. Each call
 * produces a fresh config with fresh binders and listeners.
 */
package com.velnevio.mydefaultpname.feed.recycler;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Parcelable;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.velnevio.mydefaultpname.account.AccountDetails;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.feed.FeedData;
import com.velnevio.mydefaultpname.feed.FeedDataDao;
import com.velnevio.mydefaultpname.feed.FeedImageActivity;
import com.velnevio.mydefaultpname.feed.FeedLikeSender;
import com.velnevio.mydefaultpname.feed.FeedNewCommentActivity;
import com.velnevio.mydefaultpname.feed.FeedSettings;
import com.velnevio.mydefaultpname.feed.FeedShareable;
import com.velnevio.mydefaultpname.images.ImageLoader;
import com.velnevio.mydefaultpname.images.ImageOptions;
import com.velnevio.mydefaultpname.navigation.ActivityNavigator;
import com.velnevio.mydefaultpname.recycler.DelegatingTextBinder;
import com.velnevio.mydefaultpname.recycler.ImageViewBinder;
import com.velnevio.mydefaultpname.recycler.NoOpViewBinder;
import com.velnevio.mydefaultpname.sync.SyncDataDao;
import com.velnevio.mydefaultpname.utils.ColorScheme;
import com.velnevio.stsevents.R;

import org.greenrobot.eventbus.EventBus;

import com.velnevio.mydefaultpname.utils.ImageBinder;

/**
 * Keeps only the collaborators passed in and no state between builds, so buildRowConfig can be
 * called again for every new result set.
 */
public class FeedRowConfigFactory  {

    private final Activity activity;
    private final FeedSettings settings;
    private final ImageLoader imageLoader;
    private final ImageOptions imageOptions;
    private final ColorScheme colorScheme;
    private final Conference conference;
    private final AccountDetails accountDetails;
    private final FeedDataDao feedCache;

    public FeedRowConfigFactory(Activity activity, FeedSettings settings, ImageLoader imageLoader,
            ImageOptions imageOptions, ColorScheme colorScheme, Conference conference,
            AccountDetails accountDetails, FeedDataDao feedCache) {
        this.activity = activity;
        this.settings = settings;
        this.imageLoader = imageLoader;
        this.imageOptions = imageOptions;
        this.colorScheme = colorScheme;
        this.conference = conference;
        this.accountDetails = accountDetails;
        this.feedCache = feedCache;
    }


    /**
     * Builds every binder and listener anew, including a separate SyncDataDao and FeedLikeSender,
     * so configs from different calls share none of these objects; items and itemClickListener are
     * not set here, and FeedSearchActivity fills them after the call.
     */
    public RowBinderConfig<FeedData> buildRowConfig() {
        CardColorBinder cardColorBinder = new CardColorBinder(settings.getSafeCellBackgroundColor());
        ColorBinder colorBinder = new ColorBinder(settings.getSafeCellToolbarBackgroundColor());
        DateBinder dateBinder = new DateBinder();
        // The date footer text gets a fixed black color instead of a value from the feed settings.
        DelegatingTextBinder<FeedData> dateColorBinder = new DelegatingTextBinder<>(dateBinder, Color.parseColor("#000000"));

        // Tapping the feed image opens FeedImageActivity with the tagged FeedData under the
        // feedDataExtra key; the Parcelable cast requires FeedData to implement Parcelable, or the
        // tap throws ClassCastException.
        FeedImageBinder feedImageBinder = new FeedImageBinder(imageLoader, imageOptions, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FeedData feedData = (FeedData) v.getTag();
                Activity activity = FeedRowConfigFactory.this.activity;
                Intent intent = new Intent(FeedRowConfigFactory.this.activity, FeedImageActivity.class);
                intent.putExtra("feedDataExtra", (Parcelable) feedData);
                activity.startActivity(intent);
            }
        });

        // Icons and their count texts share this scheme: the scheme's foreground color paired with
        // a share bar color that the settings derive from the scheme's background color.
        ColorScheme iconColorScheme = new ColorScheme(colorScheme.getForegroundColor(), settings.getShareBarFgColor(colorScheme.getBackgroundColor()));

        LikeCountBinder likeCountBinder = new LikeCountBinder();
        DelegatingTextBinder<FeedData> likeCountDelegatingTextBinder = new DelegatingTextBinder<>(likeCountBinder,
                Color.parseColor("#000000"));

        // The like sender gets its own sync store for this activity and conference, created on
        // each build.
        SyncDataDao syncDataStore = new SyncDataDao(activity, conference);
        final FeedLikeSender likeSender = new FeedLikeSender(activity, accountDetails, syncDataStore);
        // One listener serves both the like count text and the heart icon, so tapping either
        // toggles the same item state.
        View.OnClickListener likeToggleListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FeedData feedData = (FeedData) v.getTag();
                // The flag and count move together: a liked item with 5 likes becomes unliked with
                // 4, and a second tap makes it liked with 5 again.
                if (feedData.isLiked()) {
                    feedData.setLiked(false);
                    feedData.setLikeCount(feedData.getLikeCount() - 1);

                    // Only an ImageView is re-tinted here, to the scheme background when unliked
                    // and to feed_like_heart when liked; a tap on the count text changes no tint
                    // itself.
                    if (v instanceof ImageView) {
                        ImageView icon = (ImageView) v;
                        ImageBinder.tint(icon, colorScheme.getBackgroundColor());
                    }
                } else {
                    feedData.setLiked(true);
                    feedData.setLikeCount(feedData.getLikeCount() + 1);

                    if (v instanceof ImageView) {
                        ImageView icon = (ImageView) v;
                        ImageBinder.tint(icon, ContextCompat.getColor(v.getContext(), R.color.feed_like_heart));
                    }
                }
                // The cache is updated before the like is sent, and the refresh event is posted
                // last so subscribers such as FeedSearchActivity redraw rows from data that
                // already holds the new flag and count.
                feedCache.update(feedData);
                likeSender.sendLike(feedData);
                EventBus.getDefault().post(new FeedRefreshEvent());
            }
        };

        ClickableTextBinder likeClickableTextBinder = new ClickableTextBinder(likeToggleListener, iconColorScheme);
        LikeIconBinder likeIconBinder = new LikeIconBinder(likeToggleListener, iconColorScheme);


        // Shared by the comment count text and the comment icon: only items from today open
        // FeedNewCommentActivity with the item under the FEED extra, and older items get a long
        // toast instead.
        View.OnClickListener newFeedListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FeedData fd = (FeedData) v.getTag();

                if (fd.isFromToday()) {
                    Intent intent = new Intent(v.getContext(), FeedNewCommentActivity.class);
                    intent.putExtra("FEED", (Parcelable) fd);
                    activity.startActivity(intent);
                } else {
                    Toast.makeText(activity,
                            activity.getString(R.string.cannot_comment_before_today),
                            Toast.LENGTH_LONG).show();
                }

            }
        };
        ClickableTextBinder newFeedClickableTextBinder = new ClickableTextBinder(newFeedListener, iconColorScheme);
        // The icon binder first tags the view with the item and attaches the listener, then hands
        // the view to an ImageViewBinder built on a no-op inner binder and the icon background
        // color.
        TaggedClickBinder<FeedData, ImageView> taggedNewFeedClickBinder = new TaggedClickBinder<>(newFeedListener,
                new ImageViewBinder<FeedData>(new NoOpViewBinder<FeedData, ImageView>(), iconColorScheme.getBackgroundColor()));


        // Share taps wrap the tagged item, together with the conference's event name and URL, in a
        // FeedShareable and pass it to ActivityNavigator.
        View.OnClickListener shareListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FeedData feedData = (FeedData) v.getTag();

                ActivityNavigator.openShareable(FeedRowConfigFactory.this.activity, new FeedShareable(feedData,
                        FeedRowConfigFactory.this.conference.getConfig().getEventName(),
                        FeedRowConfigFactory.this.conference.getConfig().getEventUrl()));
            }
        };
        ClickableTextBinder shareClickableTextBinder = new ClickableTextBinder(shareListener, iconColorScheme);
        TaggedClickBinder<FeedData, ImageView> shareTaggedClickBinder = new TaggedClickBinder<>(shareListener,
                new ImageViewBinder<FeedData>(new NoOpViewBinder<FeedData, ImageView>(), iconColorScheme.getBackgroundColor()));

        CommentRowBinder commentRowBinder = new CommentRowBinder(imageLoader, imageOptions, settings.getSafeThumbnailBorderColor(), new UserClickListener(), 0, settings.getSafeCellMainTextColor(), settings.getSafeCellSubTextColor());
        CommentListBinder commentListBinder = new CommentListBinder(imageLoader, imageOptions, settings.getSafeThumbnailBorderColor(), new UserClickListener(), 1, settings.getSafeCellMainTextColor(), settings.getSafeCellSubTextColor(), -1);
        // Slot names belong to a generic row config and do not describe their feed use, so the
        // trailing notes record the element each binder drives.
        RowBinderConfig<FeedData> rowBinderConfig = new RowBinderConfig<>();
        rowBinderConfig.dividerBinder = cardColorBinder; //card bg
        rowBinderConfig.spacerBinder = colorBinder; //toolbar bg
        rowBinderConfig.footerTextBinder = dateColorBinder; //dateBinder
        rowBinderConfig.badgeBinder = feedImageBinder; //imageview
        rowBinderConfig.tagBinder = likeCountDelegatingTextBinder; //like count
        rowBinderConfig.timeBinder = likeClickableTextBinder; //like count click binder
        rowBinderConfig.iconBinder = likeIconBinder; //like toggle icon
        rowBinderConfig.linkBinder = newFeedClickableTextBinder; //new post count click
        rowBinderConfig.photoBinder = taggedNewFeedClickBinder; //new post icon
        rowBinderConfig.countBinder = shareClickableTextBinder; //share count click
        rowBinderConfig.overlayBinder = shareTaggedClickBinder; //share icon
        rowBinderConfig.extraBinder = commentRowBinder; //comment row
        rowBinderConfig.containerBinder = commentListBinder; //comment list
        rowBinderConfig.rowLayout = R.layout.feed_row;
        return rowBinderConfig;
    }



}
