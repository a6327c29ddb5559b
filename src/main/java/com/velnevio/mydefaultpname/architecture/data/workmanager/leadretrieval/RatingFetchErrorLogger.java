package com.velnevio.mydefaultpname.architecture.data.workmanager.leadretrieval;

import f.a.a.b.c_2;

/**
 * The throwable is dropped, so the log shows only that the rating fetch failed, not why.
 */
public final class RatingFetchErrorLogger implements c_2<Throwable> {

    public static final RatingFetchErrorLogger instance = new RatingFetchErrorLogger();

    private RatingFetchErrorLogger() {}

    @Override
    public void accept(Throwable throwable) {
        j.a.a.a("Failed to fetch lead Rating ");
    }
}
