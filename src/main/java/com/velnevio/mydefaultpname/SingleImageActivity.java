/*
 * Shows one image, given by the "uriExtra" extra, in a zoomable view, with a share action for the
 * same URI. onCreate builds two option sets and two listeners, then starts the load with the
 * thumbnail options and the retry listener. onDestroy releases the zoom attacher kept in the
 * view's tag. Neither option set uses the disk cache.
 */
package com.velnevio.mydefaultpname;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velnevio.mydefaultpname.base.BaseActivity;
import com.velnevio.mydefaultpname.navigation.ActivityNavigator;
import com.velnevio.mydefaultpname.images.AppImageListener;
import com.velnevio.mydefaultpname.images.ImageCacheUtils;
import com.velnevio.mydefaultpname.images.ImageOptions;
import com.velnevio.mydefaultpname.images.ImageShareable;
import com.velnevio.mydefaultpname.leadprofile.MenuFactory;
import com.velnevio.stsevents.R;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

public class SingleImageActivity extends BaseActivity {
    public static final int initialPosition = 0;

    private String imageUri;

    @BindView(R.id.image_iv) ImageView image;
    @BindView(R.id.progress_bar) ProgressBar progressBar;

    ImageOptions displayOptions = null;

    private AppImageListener imageListener = null;
    AppImageListener fullImageListener = null;
    private ImageOptions thumbOptions = null;

    /**
     * Static helper that loads into any view through this activity's image cache, so code holding
     * an activity reference can choose the options and listener.
     */
    static void loadImage(SingleImageActivity imageActivity, ImageView imageView,
                          String imageUri, AppImageListener listener,
                          ImageOptions imageOptions) {
        imageActivity.imageCache.displayImage(imageView, imageUri, imageOptions, listener);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The memory cache is cleared first to make room for a full-size image.
        ImageCacheUtils.clearMemory();
        setContentView(R.layout.single_image);
        ButterKnife.bind(this);

        imageUri = getIntent().getStringExtra("uriExtra");
        ImageOptions.Builder thumbBuilder = new ImageOptions.Builder();

        // No disk cache, no memory cache and no scaling, so the image is fetched at full size each
        // time.
        thumbBuilder.cacheOnDisk(false);
        thumbBuilder.cacheInMemory(false);
        thumbBuilder.imageScaleType(ImageScaleType.NONE);
        thumbOptions = thumbBuilder.build();

        // Kept in a package field alongside fullImageListener for use outside this class.
        ImageOptions.Builder builder = new ImageOptions.Builder();
        builder.cacheOnDisk(false);
        builder.resetViewBeforeLoading(true);
        displayOptions = builder.build();

        fullImageListener = new SingleImageLoadListener(this);
        imageListener = new SingleImageRetryListener(this);

        imageCache.displayImage(image, imageUri, thumbOptions, imageListener);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // The tag holds the zoom attacher once an image has been shown, so it is cleaned up only
        // if present.
        if (image.getTag() != null) {
            ((uk.co.senab.photoview.PhotoViewAttacher) image.getTag()).cleanup();
        }
    }

    @Override
    protected void initViews() {
        navigationMenu = MenuFactory.create(14, getConference());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if(item.getItemId() == R.id.share) {
            // Shares the same URI that was loaded, with the conference attached.
            ActivityNavigator.openShareable(this, new ImageShareable(imageUri, getConference()));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
