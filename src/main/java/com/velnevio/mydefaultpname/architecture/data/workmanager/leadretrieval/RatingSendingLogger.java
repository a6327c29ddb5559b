/*
 * An RxJava Consumer of an OkHttp ResponseBody that logs a fixed message through one shared
 * instance; the body is never read.
 */
package com.velnevio.mydefaultpname.architecture.data.workmanager.leadretrieval;

import io.reactivex.rxjava3.functions.Consumer;
import okhttp3.ResponseBody;

public final class RatingSendingLogger implements Consumer<ResponseBody> {

    public static final RatingSendingLogger instance = new RatingSendingLogger();

    private RatingSendingLogger() {}

    @Override
    public void accept(ResponseBody response) {
        timber.log.Timber.d("Sending Lead Rating to server");

    }
}
