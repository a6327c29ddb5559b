package com.velnevio.mydefaultpname.architecture.data.workmanager.leadretrieval;

import f.a.a.b.c_2;

/**
 * Logs success whether the value is true or false.
 */
public final class RatingSentLogger implements c_2<Boolean> {

    public static final RatingSentLogger instance = new RatingSentLogger();

    private RatingSentLogger() {}

    @Override
    public void accept(Boolean aBoolean) {
        j.a.a.a("Successfully Lead Rating sent to server");
    }
}
