/*
 * An RxJava Consumer of Boolean that logs a fixed failure message through one shared instance; the
 * received value is ignored.
 */
package com.velnevio.mydefaultpname.architecture.data.workmanager.leadretrieval;

import io.reactivex.rxjava3.functions.Consumer;

public final class TagsSendFailedLogger implements Consumer<Boolean> {

    public static final TagsSendFailedLogger instance = new TagsSendFailedLogger();

    private TagsSendFailedLogger() {}

    @Override
    public void accept(Boolean aBoolean) {
        timber.log.Timber.d("Failed to send Lead Tags to server");
    }
    }
