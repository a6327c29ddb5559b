package com.velnevio.mydefaultpname.architecture.data.workmanager.leadretrieval;

import f.a.a.b.c_2;

/**
 * Logs success for any Boolean, including false; only subscribe it on the success path.
 */
public final class ProfileSentLogger implements c_2<Boolean> {

    public static final ProfileSentLogger instance = new ProfileSentLogger();

    private ProfileSentLogger() {}

    @Override
    public void accept(Boolean aBoolean) {
        j.a.a.a("Successfully Lead Profile sent to server");
    }
}
