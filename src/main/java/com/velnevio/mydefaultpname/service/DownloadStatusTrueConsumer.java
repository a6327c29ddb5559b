/*
 * Success consumer that receives the Boolean result of a download and logs status true with the
 * type name from DefaultValues.getTypeName; each instance holds a fixed download type.
 */
package com.velnevio.mydefaultpname.service;

import com.velnevio.mydefaultpname.DefaultValues;

import io.reactivex.rxjava3.functions.Consumer;

import timber.log.Timber;

public final class DownloadStatusTrueConsumer implements Consumer {
    public final int downloadType;

    @Override
    public final void accept(Object obj) {
        Boolean downloadSuccessful = (Boolean) obj;
        Timber.d("downloading " + DefaultValues.getTypeName(downloadType) + " data status = true");
    }

    public DownloadStatusTrueConsumer(int downloadType) {
        this.downloadType = downloadType;
    }

}
