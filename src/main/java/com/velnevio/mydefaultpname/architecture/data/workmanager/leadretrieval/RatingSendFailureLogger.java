package com.velnevio.mydefaultpname.architecture.data.workmanager.leadretrieval;

import f.a.a.b.c_2;

/**
 * Logs failure for any Boolean value it receives.
 */
public final class RatingSendFailureLogger implements c_2<Boolean> {

    public static final RatingSendFailureLogger instance = new RatingSendFailureLogger();

    private RatingSendFailureLogger() {}

    @Override
    public void accept(Boolean aBoolean) {
        j.a.a.a("Failed to send Lead Rating to server");
    }
}
