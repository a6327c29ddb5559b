package com.velnevio.mydefaultpname.service;

import com.velnevio.mydefaultpname.events.ConnectionErrorEvent;

import f.a.a.b.c_2;

import j.a.a;

/**
 * Handles a failed events download by logging it and posting a ConnectionErrorEvent so that
 * listeners can react.
 */
public final class DownloadFailedConsumer implements c_2 {
    public static final DownloadFailedConsumer instance = new DownloadFailedConsumer();
    private DownloadFailedConsumer() {
    }

    @Override
    public final void accept(Object obj) {
        // A non-Throwable argument fails this cast before anything is logged.
        Throwable t = (Throwable) obj;
        a.a("Downloading of events data Failed");
        org.greenrobot.eventbus.c_2.c().j(new ConnectionErrorEvent());
    }
}
