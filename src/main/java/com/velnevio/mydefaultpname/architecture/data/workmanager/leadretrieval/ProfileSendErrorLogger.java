package com.velnevio.mydefaultpname.architecture.data.workmanager.leadretrieval;

import f.a.a.b.c_2;

/**
 * Same output as ProfileSendFailureLogger.
 */
public final class ProfileSendErrorLogger implements c_2<Boolean> {

    public static final ProfileSendErrorLogger instance = new ProfileSendErrorLogger();

    private ProfileSendErrorLogger() {}

    @Override
    public void accept(Boolean aBoolean) {
        j.a.a.a("Failed to send Lead Profile to server");

    }
}
