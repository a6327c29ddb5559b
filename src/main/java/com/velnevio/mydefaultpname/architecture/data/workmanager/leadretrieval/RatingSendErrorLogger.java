/*
 * An RxJava Consumer of Boolean that logs a fixed failure message through one shared instance; the
 * received value is not read.
 */
package com.velnevio.mydefaultpname.architecture.data.workmanager.leadretrieval;

import io.reactivex.rxjava3.functions.Consumer;

public final class RatingSendErrorLogger implements Consumer<Boolean> {

    public static final RatingSendErrorLogger instance = new RatingSendErrorLogger();

    private RatingSendErrorLogger() {}

    @Override
    public void accept(Boolean aBoolean) {
        timber.log.Timber.d("Failed to send Lead Rating to server");

    }
}
