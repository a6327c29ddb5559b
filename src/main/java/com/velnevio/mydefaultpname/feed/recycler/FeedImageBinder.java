package com.velnevio.mydefaultpname.feed.recycler;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.velnevio.mydefaultpname.EventUtils;
import com.velnevio.mydefaultpname.feed.FeedData;
import com.velnevio.mydefaultpname.images.ImageLoader;
import com.velnevio.mydefaultpname.images.ImageOptions;
import com.velnevio.mydefaultpname.recycler.ViewBinder;
import com.velnevio.mydefaultpname.views.AspectRatioImageView;

/**
 * Binds images to the RecyclerView Views.
 */
class FeedImageBinder implements ViewBinder {
    private final ImageLoader imageLoader;
    private final ImageOptions imageConfig;
    private final View.OnClickListener clickListener;

    FeedImageBinder(ImageLoader imageLoader, ImageOptions imageConfig, View.OnClickListener clickListener) {
        this.imageLoader = imageLoader;
        this.imageConfig = imageConfig;
        this.clickListener = clickListener;
    }

    @Override
    public void bind(@NonNull Object obj, @NonNull View layout, int position) {
        FeedData data = (FeedData) obj;
        // The layout must be an AspectRatioImageView, because it is cast to one just below.
        final ImageView image = (ImageView) layout;

        // If the view has already been measured, reset its measurements.
        final AspectRatioImageView aspectImageView = (AspectRatioImageView)image;
        // A view that was measured for an earlier item is reset to zero size so the new aspect
        // ratio takes effect on the next layout.
        if (aspectImageView.getMeasuredWidth() != 0 || aspectImageView.getMeasuredHeight() != 0) {
            image.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.EXACTLY));
            image.layout(0, 0, 0, 0);
        }

        // Load the image if we have a URL.
        if (EventUtils.isNotEmpty(data.getPhoto())) {
            // Height divided by width, so a 600 by 400 (width by height) photo gives 0.667; a
            // non-numeric or null dimension throws NumberFormatException, and a zero width gives
            // Infinity or NaN.
            final float photoAspectRatio = Float.parseFloat(data.getPhotoHeight()) / Integer.parseInt(data.getPhotoWidth());
            aspectImageView.setAspectRatio(photoAspectRatio);
            imageLoader.displayImageWithOptions(image, data.getPhoto(), imageConfig);

            // Attach tag so it can be grabbed by clickListener.
            image.setTag(data);

            // Attach click listener and make view visible.
            image.setOnClickListener(clickListener);
            image.setVisibility(View.VISIBLE);
        } else {
            // Every listener and tag is cleared as well as the image, so a recycled view cannot
            // open the previous item when clicked.
            Bitmap placeholder = null;
            // Clear the views in case this view was previously loaded with data.
            image.setImageBitmap(placeholder);
            // Remove any links or click events.
            image.setTag(null);
            image.setOnClickListener(null);
            // Hide the image.
            image.setVisibility(View.GONE);
        }
    }

    @Override
    public void bound(@NonNull View layout) {
        ImageView image = (ImageView) layout;
    }
}
