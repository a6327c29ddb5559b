/*
 * Singleton RxJava Consumer for errors while fetching an app user by account ID; it ignores the
 * throwable and writes only a fixed debug message.
 */
package com.velnevio.mydefaultpname.lead.sort;

import io.reactivex.rxjava3.functions.Consumer;

public final class AppUserFetchErrorLogger implements Consumer {
    public static final AppUserFetchErrorLogger INSTANCE
            = new AppUserFetchErrorLogger();

    private AppUserFetchErrorLogger() {
    }

    @Override
    public final void accept(Object error) {
        timber.log.Timber.d("Failed Fetching App User from accountId");
    }

}
