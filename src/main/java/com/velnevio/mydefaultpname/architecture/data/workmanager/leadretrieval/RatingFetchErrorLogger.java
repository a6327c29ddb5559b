/*
 * An RxJava Consumer of Throwable that logs a fixed failure message through one shared instance;
 * the throwable's details are not logged.
 */
package com.velnevio.mydefaultpname.architecture.data.workmanager.leadretrieval;

import io.reactivex.rxjava3.functions.Consumer;

public final class RatingFetchErrorLogger implements Consumer<Throwable> {

    public static final RatingFetchErrorLogger instance = new RatingFetchErrorLogger();

    private RatingFetchErrorLogger() {}

    @Override
    public void accept(Throwable throwable) {
        timber.log.Timber.d("Failed to fetch lead Rating ");
    }
}
