package com.velnevio.mydefaultpname.service;

import com.velnevio.mydefaultpname.DefaultValues;

import f.a.a.b.c_2;

import j.a.a;

/**
 * Logs success for one download type; the Boolean value passed in is not used in the message.
 */
public final class DownloadStatusTrueConsumer implements c_2 {
    public final int downloadType;

    @Override
    public final void accept(Object obj) {
        // The cast fails for any argument that is not a Boolean, although the value goes unused.
        Boolean downloadSuccessful = (Boolean) obj;
        a.a("downloading " + DefaultValues.getTypeName(downloadType) + " data status = true");
    }

    public DownloadStatusTrueConsumer(int downloadType) {
        this.downloadType = downloadType;
    }

}
