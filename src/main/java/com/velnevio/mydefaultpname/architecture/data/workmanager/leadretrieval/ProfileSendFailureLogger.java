package com.velnevio.mydefaultpname.architecture.data.workmanager.leadretrieval;

import f.a.a.b.c_2;

/**
 * The Boolean is ignored, so this logs failure even when given true.
 */
public final class ProfileSendFailureLogger implements c_2<Boolean> {

    public static final ProfileSendFailureLogger instance = new ProfileSendFailureLogger();

    private ProfileSendFailureLogger() {}

    @Override
    public void accept(Boolean aBoolean) {
        j.a.a.a("Failed to send Lead Profile to server");

    }
}
