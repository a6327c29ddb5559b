/*
 * Singleton RxJava Consumer called with a fetched AppUser that logs a fixed success message.
 */
package com.velnevio.mydefaultpname.lead.sort;

import com.velnevio.mydefaultpname.appusers.AppUser;

import io.reactivex.rxjava3.functions.Consumer;

public final class AppUserFetchLogger implements Consumer {
    public static final AppUserFetchLogger INSTANCE
            = new AppUserFetchLogger();

    private AppUserFetchLogger() {
    }

    @Override
    public final void accept(Object value) {
        // A value that is not an AppUser throws ClassCastException here, and the user's fields are
        // not logged.
        AppUser user = (AppUser) value;
        timber.log.Timber.d("Success Fetching App User from accountId");
    }

}
