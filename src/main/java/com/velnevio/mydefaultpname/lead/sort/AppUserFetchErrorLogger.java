package com.velnevio.mydefaultpname.lead.sort;

import f.a.a.b.c_2;

/**
 * Logs a failed app user fetch by account ID; the error is not logged.
 */
public final class AppUserFetchErrorLogger implements c_2 {
    public static final AppUserFetchErrorLogger INSTANCE
            = new AppUserFetchErrorLogger();

    private AppUserFetchErrorLogger() {
    }

    @Override
    public final void accept(Object error) {
        j.a.a.a("Failed Fetching App User from accountId");
    }

}
