package com.velnevio.mydefaultpname.architecture.data.workmanager.leadretrieval;

import f.a.a.b.c_2;

/**
 * Same output as RatingSendFailureLogger.
 */
public final class RatingSendErrorLogger implements c_2<Boolean> {

    public static final RatingSendErrorLogger instance = new RatingSendErrorLogger();

    private RatingSendErrorLogger() {}

    @Override
    public void accept(Boolean aBoolean) {
        j.a.a.a("Failed to send Lead Rating to server");

    }
}
