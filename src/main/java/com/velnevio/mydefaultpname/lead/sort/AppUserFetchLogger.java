package com.velnevio.mydefaultpname.lead.sort;

import com.velnevio.mydefaultpname.appusers.AppUser;

import f.a.a.b.c_2;

/**
 * Logs an app user fetched by account ID; the user is cast but otherwise unused.
 */
public final class AppUserFetchLogger implements c_2 {
    public static final AppUserFetchLogger INSTANCE
            = new AppUserFetchLogger();

    private AppUserFetchLogger() {
    }

    @Override
    public final void accept(Object value) {
        AppUser user = (AppUser) value;
        j.a.a.a("Success Fetching App User from accountId");
    }

}
