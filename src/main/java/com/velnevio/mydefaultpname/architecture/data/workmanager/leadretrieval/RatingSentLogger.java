/*
 * An RxJava Consumer of Boolean that logs a fixed success message through one shared instance,
 * whatever value it receives.
 */
package com.velnevio.mydefaultpname.architecture.data.workmanager.leadretrieval;

import io.reactivex.rxjava3.functions.Consumer;

public final class RatingSentLogger implements Consumer<Boolean> {

    public static final RatingSentLogger instance = new RatingSentLogger();

    private RatingSentLogger() {}

    @Override
    public void accept(Boolean aBoolean) {
        timber.log.Timber.d("Successfully Lead Rating sent to server");
    }
}
