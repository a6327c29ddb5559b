package com.velnevio.mydefaultpname.architecture.data.workmanager.leadretrieval;

import f.a.a.b.c_2;
import okhttp3.f0;

/**
 * Takes the raw HTTP response but neither reads nor closes it.
 */
public final class RatingSendingLogger implements c_2<f0> {

    public static final RatingSendingLogger instance = new RatingSendingLogger();

    private RatingSendingLogger() {}

    @Override
    public void accept(f0 response) {
        j.a.a.a("Sending Lead Rating to server");

    }
}
