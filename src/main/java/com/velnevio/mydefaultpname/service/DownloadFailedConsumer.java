/*
 * Error callback for an RxJava download: it logs that fetching events data failed and then posts a
 * new ConnectionErrorEvent on the default EventBus.
 */
package com.velnevio.mydefaultpname.service;

import com.velnevio.mydefaultpname.events.ConnectionErrorEvent;

import io.reactivex.rxjava3.functions.Consumer;

import timber.log.Timber;

public final class DownloadFailedConsumer implements Consumer {
    public static final DownloadFailedConsumer instance = new DownloadFailedConsumer();
    private DownloadFailedConsumer() {
    }

    @Override
    public final void accept(Object obj) {
        Throwable t = (Throwable) obj;
        Timber.d("Downloading of events data Failed");
        // Posting on the default bus notifies any subscriber registered for ConnectionErrorEvent.
        org.greenrobot.eventbus.EventBus.getDefault().post(new ConnectionErrorEvent());
    }
}
