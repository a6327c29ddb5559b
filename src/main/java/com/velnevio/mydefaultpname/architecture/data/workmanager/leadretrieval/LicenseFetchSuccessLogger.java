/*
 * An RxJava Consumer of String that logs a fixed message through one shared instance; the received
 * string is not logged or used.
 */
package com.velnevio.mydefaultpname.architecture.data.workmanager.leadretrieval;

import io.reactivex.rxjava3.functions.Consumer;

public final class LicenseFetchSuccessLogger implements Consumer<String> {

    public static final LicenseFetchSuccessLogger instance = new LicenseFetchSuccessLogger();

    private LicenseFetchSuccessLogger() {}

    @Override
    public void accept(String s) {
        timber.log.Timber.d("Success Fetching License Id");
    }
}
