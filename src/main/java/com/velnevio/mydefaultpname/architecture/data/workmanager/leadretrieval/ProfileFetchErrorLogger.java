package com.velnevio.mydefaultpname.architecture.data.workmanager.leadretrieval;

import f.a.a.b.c_2;

/**
 * The cause is discarded; only a fixed message is logged.
 */
public final class ProfileFetchErrorLogger implements c_2<Throwable> {

    public static final ProfileFetchErrorLogger instance = new ProfileFetchErrorLogger();

    private ProfileFetchErrorLogger() {}

    @Override
    public void accept(Throwable throwable) {
        j.a.a.a("Failed to fetch lead Profile ");

    }
}
