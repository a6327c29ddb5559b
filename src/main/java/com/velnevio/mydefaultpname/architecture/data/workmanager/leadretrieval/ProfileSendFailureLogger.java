/*
 * An RxJava Consumer of Boolean that logs a fixed failure message through one shared instance; the
 * received value is ignored, so true logs the same text.
 */
package com.velnevio.mydefaultpname.architecture.data.workmanager.leadretrieval;

import io.reactivex.rxjava3.functions.Consumer;

public final class ProfileSendFailureLogger implements Consumer<Boolean> {

    public static final ProfileSendFailureLogger instance = new ProfileSendFailureLogger();

    private ProfileSendFailureLogger() {}

    @Override
    public void accept(Boolean aBoolean) {
        timber.log.Timber.d("Failed to send Lead Profile to server");

    }
}
