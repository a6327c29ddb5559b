/*
 * An RxJava Consumer of Boolean that logs a fixed failure message through one shared instance,
 * ignoring the value it receives.
 */
package com.velnevio.mydefaultpname.architecture.data.workmanager.leadretrieval;

import io.reactivex.rxjava3.functions.Consumer;

public final class RatingSendFailureLogger implements Consumer<Boolean> {

    public static final RatingSendFailureLogger instance = new RatingSendFailureLogger();

    private RatingSendFailureLogger() {}

    @Override
    public void accept(Boolean aBoolean) {
        timber.log.Timber.d("Failed to send Lead Rating to server");
    }
}
