/*
 * An RxJava Consumer of Boolean that logs a fixed failure message through one shared instance; the
 * received value is not read.
 */
package com.velnevio.mydefaultpname.architecture.data.workmanager.leadretrieval;

import io.reactivex.rxjava3.functions.Consumer;

public final class ProfileSendErrorLogger implements Consumer<Boolean> {

    public static final ProfileSendErrorLogger instance = new ProfileSendErrorLogger();

    private ProfileSendErrorLogger() {}

    @Override
    public void accept(Boolean aBoolean) {
        timber.log.Timber.d("Failed to send Lead Profile to server");

    }
}
