/*
 * Shows a feed item's photo full screen and lets the user save it, email it or send it by text
 * message. onCreate reads the FeedData from the "feedDataExtra" intent extra, wraps it in a
 * FeedImageShareable used by all three share buttons, colours the button row and status bar from
 * the config, and starts loading the photo. Two image option sets and two listeners are built.
 * Only noScaleOptions with photoLoadListener is used here; the package-visible memoryCachedOptions
 * and photoViewListener can be read by classes in this package. Views and click handlers are
 * attached by the generated binding class.
 */
package com.velnevio.mydefaultpname.feed;

import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.velnevio.mydefaultpname.DefaultValues;
import com.velnevio.mydefaultpname.base.DaggerBaseActivity;
import com.velnevio.mydefaultpname.bitly.ShareImageSaver;
import com.velnevio.mydefaultpname.config.ConfigInfo;
import com.velnevio.mydefaultpname.images.AppImageListener;
import com.velnevio.mydefaultpname.images.ImageOptions;
import com.velnevio.mydefaultpname.janus.JanusTypeEntry;
import com.velnevio.mydefaultpname.permissions.PermissionCallback;
import com.velnevio.mydefaultpname.permissions.StoragePermissionRequest;
import com.velnevio.mydefaultpname.utils.ColorScheme;
import com.velnevio.mydefaultpname.utils.ShareUtils;
import com.velnevio.stsevents.R;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

public class FeedImageActivity extends DaggerBaseActivity {

    /**
     * Routes through the activity's imageLoader; note that the loader takes view, url, options,
     * listener in that order.
     */
    static void displayImage(
            FeedImageActivity context,
            ImageView view,
            String url,
            AppImageListener listener,
            ImageOptions options) {
        context.imageLoader.displayImage(view, url, options, listener);
    }

    public static final int DEFAULT_FLAG = 0;

    @BindView(R.id.save)
    TextView save;
    @BindView(R.id.email)
    TextView email;
    @butterknife.BindView(R.id.text)
    TextView text;
    @BindView(R.id.image_iv)
    ImageView image;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    @BindView(R.id.root_view)
    View rootView;
    @BindView(R.id.share_buttons)
    LinearLayout shareButtons;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * Set once in onCreate; if the launching intent lacks "feedDataExtra" it is null and the
     * getPhoto call in onCreate fails.
     */
    private FeedData feedData;

    private ImageOptions noScaleOptions = null;
    ImageOptions memoryCachedOptions = null;

    private AppImageListener photoLoadListener = null;
    AppImageListener photoViewListener = null;

    private FeedImageShareable shareable;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupToolbar(toolbar);

        feedData = getIntent().getParcelableExtra("feedDataExtra");
        shareable = new FeedImageShareable(feedData);

        ConfigInfo configInfo = getConfigInfo();

        // Both the share-button row and the status bar take the navigation foreground and
        // background colours.
        ColorScheme colorScheme = new ColorScheme(
                configInfo.getNavigationForegroundColor(),
                configInfo.getNavigationBackgroundColor());
        colorScheme.applyTo(shareButtons);
        DefaultValues.setStatusBarColor(this, configInfo.getNavigationForegroundColor(), configInfo.getNavigationBackgroundColor());

        // Options without caching or scaling
        ImageOptions.Builder opt = new ImageOptions.Builder();
        // Neither disk nor memory caching, and ImageScaleType.NONE keeps the decoded image at its
        // source size rather than fitting it to the view.
        opt.cacheOnDisk(false);
        opt.cacheInMemory(false);
        opt.imageScaleType(ImageScaleType.NONE);
        noScaleOptions = opt.build();

        // Only disk caching is turned off, so memory caching stays at the builder's default;
        // resetViewBeforeLoading clears the view before each load.
        ImageOptions.Builder memoryOpt = new ImageOptions.Builder();
        memoryOpt.cacheOnDisk(false);
        memoryOpt.resetViewBeforeLoading(true);
        memoryCachedOptions = memoryOpt.build();

        // Both listeners get the activity itself, so they can reach its package-visible fields and
        // views.
        photoViewListener = new FeedImageListener(this);
        photoLoadListener = new FeedImageOomListener(this);

        // Load the image at full size
        displayImage(this, image, feedData.getPhoto(), photoLoadListener, noScaleOptions);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // An empty title and the empty menu resource give a toolbar with no items, styled only
        // with the navigation colours; returning true keeps the menu shown.
        String menuTitle = "";
        int menuResId = R.menu.empty;

        JanusTypeEntry jl = new JanusTypeEntry(menuTitle, menuResId, getConfigInfo().getNavigationForegroundColor(), getConfigInfo().getNavigationBackgroundColor());

        jl.styleMenu(toolbar, menu, getMenuInflater());

        return true;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.feed_image_activity;
    }

    @OnClick(R.id.save)
    void saveClicked() {
        // Saving needs storage permission: a denial shows a toast and nothing is saved, a grant
        // hands the shareable to ShareImageSaver.
        requestPermissions(StoragePermissionRequest.storagePermissions, new PermissionCallback() {
            @Override
            public void onDenied() {
                DefaultValues.showToast(FeedImageActivity.this, getString(R.string.storage_required_permission_basic));
            }

            @Override
            public void onGranted() {
                new ShareImageSaver(FeedImageActivity.this, shareable).saveImage();
            }

            @Override
            public int getMode() {
                return 3;
            }
        });
    }

    @OnClick(R.id.email)
    void emailClicked() {
        // Subject, body and recipient-like arguments are passed as null; only the cached image
        // file from the shareable is supplied.
        ShareUtils.sendHtmlEmail(
                this,
                null,
                null,
                null,
                shareable.getShareFile());
    }

    @OnClick(R.id.text)
    void textClicked() {
        ShareUtils.shareImageViaSms(this, shareable.getShareFile());
    }

    @Override
    protected void onDestroy() {
        // The tag is cast with no type check, so anything that sets this ImageView's tag must
        // store a PhotoViewAttacher or nothing.
        super.onDestroy();
        // Cleans up the photo view attacher stored on the image, if any
        if (image.getTag() != null) {
            ((uk.co.senab.photoview.PhotoViewAttacher) image.getTag()).cleanup();
        }
    }
}
