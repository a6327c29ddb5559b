package com.velnevio.mydefaultpname.architecture.data.workmanager.leadretrieval;

import f.a.a.b.c_2;

/**
 * Logs before sending, whatever the Boolean is.
 */
public final class ProfileSendingLogger implements c_2<Boolean> {

    public static final ProfileSendingLogger instance = new ProfileSendingLogger();

    private ProfileSendingLogger() {}

    @Override
    public void accept(Boolean aBoolean) {
        j.a.a.a("Sending Lead Profile to server");

    }
}
