/*
 * Handles cancellation of the image download progress dialog by unlocking the screen orientation
 * and then stopping the running download task with thread interruption allowed; if no task exists,
 * only the orientation is restored.
 */
package com.velnevio.mydefaultpname;

import android.content.DialogInterface;

class ImageDownloadCancelListener implements DialogInterface.OnCancelListener {
    private final ImageDownloaderActivity activity;

    ImageDownloadCancelListener(ImageDownloaderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        ImageDownloaderActivity.restoreOrientation(activity);
        if (activity.downloadTask != null) {
            activity.downloadTask.cancel(true);
        }
    }
}
