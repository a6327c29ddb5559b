/*
 * Receives the result of each image load in a batch run by ImageDownloaderActivity and counts it
 * in the activity's shared pendingCount against totalCount. A success shows the bitmap and an "n
 * of total" progress line, while a failure deletes the cached copy. When the count already equals
 * totalCount, either callback shows the completion toast and closes the activity.
 */
package com.velnevio.mydefaultpname;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.Toast;

import com.velnevio.mydefaultpname.images.AppImageListener;
import com.velnevio.mydefaultpname.images.ImageCacheUtils;
import com.velnevio.stsevents.R;
import com.nostra13.universalimageloader.core.assist.FailReason;

class ImageDownloadListener implements AppImageListener {

    private final ImageDownloaderActivity activity;
    private final int totalCount;

    ImageDownloadListener(ImageDownloaderActivity activity,
                          int totalCount) {
        this.activity = activity;
        this.totalCount = totalCount;
    }

    @Override
    public void onLoadingStarted(String s, View view) {
    }

    @Override
    public void onLoadingFailed(String s, View view, FailReason failReason) {
        ImageCacheUtils.deleteCachedImage(s);
        // Failures move the count forward as well, so a batch with failed images still reaches
        // totalCount and finishes; the progress text is not updated here.
        if (activity.pendingCount.get() == totalCount) {
            Toast.makeText(activity, activity.getCompletionMessage(),
                    Toast.LENGTH_LONG).show();
            activity.finish();
        } else {
            activity.pendingCount.incrementAndGet();
        }
    }

    @Override
    public void onLoadingCancelled(String s, View view) {
    }

    @Override
    public void onLoadingComplete(String s, View view, Bitmap bitmap) {
        // After the activity is marked cancelled, late results are ignored: nothing is drawn and
        // the count stops.
        if (!activity.cancelled) {
            ImageDownloaderActivity.dismissProgress(activity);
            ImageDownloaderActivity.restoreOrientation(activity);

            activity.imageDisplay.setImageBitmap(bitmap);
            // The check comes before the increment. With totalCount 3 and pendingCount 3, this
            // call finishes the activity; with pendingCount 1, the count becomes 2 and the text is
            // formatted with 2 and 3.
            if (activity.pendingCount.get() == totalCount) {
                Toast.makeText(activity, activity.getCompletionMessage(),
                        Toast.LENGTH_LONG).show();
                activity.finish();
            } else if (activity.downloadOption == 2) {
                activity.retrievingThumbnails.setText(activity.getResources()
                        .getString(
                                R.string.poster_increment,
                                activity.pendingCount.incrementAndGet(),
                                totalCount));
            } else {
                activity.retrievingThumbnails.setText(activity.getResources()
                        .getString(
                                R.string.slide_increment,
                                activity.pendingCount.incrementAndGet(),
                                totalCount));
            }
        }
    }
}
