/*
 * An RxJava Consumer of Boolean that logs a fixed failure message through one shared instance,
 * ignoring the value it receives.
 */
package com.velnevio.mydefaultpname.architecture.data.workmanager.leadretrieval;

import io.reactivex.rxjava3.functions.Consumer;

public final class TagsSendFailureLogger implements Consumer<Boolean> {

    public static final TagsSendFailureLogger instance = new TagsSendFailureLogger();

    private TagsSendFailureLogger() {}

    @Override
    public void accept(Boolean aBoolean) {
        timber.log.Timber.d("Failed to send Lead Tags to server");
    }
}
