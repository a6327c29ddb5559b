/*
 * An RxJava Consumer of Throwable that logs a fixed failure message through one shared instance;
 * the throwable's details are not included.
 */
package com.velnevio.mydefaultpname.architecture.data.workmanager.leadretrieval;

import io.reactivex.rxjava3.functions.Consumer;

public final class ProfileFetchErrorLogger implements Consumer<Throwable> {

    public static final ProfileFetchErrorLogger instance = new ProfileFetchErrorLogger();

    private ProfileFetchErrorLogger() {}

    @Override
    public void accept(Throwable throwable) {
        timber.log.Timber.d("Failed to fetch lead Profile ");

    }
}
