/*
 * Error consumer that logs a download as having status false and names the download type through
 * DefaultValues.getTypeName; each instance carries a download type fixed at construction.
 */
package com.velnevio.mydefaultpname.service;

import com.velnevio.mydefaultpname.DefaultValues;

import io.reactivex.rxjava3.functions.Consumer;

import timber.log.Timber;

public final class DownloadStatusFalseConsumer implements Consumer {
    public final int downloadType;

    @Override
    public final void accept(Object obj) {
        Throwable t = (Throwable) obj;
        Timber.d("downloading " + DefaultValues.getTypeName(downloadType) + " data status = false");
    }

    public DownloadStatusFalseConsumer(int downloadType) {
        this.downloadType = downloadType;
    }

}
