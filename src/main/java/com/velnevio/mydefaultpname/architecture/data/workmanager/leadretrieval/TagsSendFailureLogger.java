package com.velnevio.mydefaultpname.architecture.data.workmanager.leadretrieval;

import f.a.a.b.c_2;

/**
 * Same message as TagsSendFailedLogger; the Boolean value is ignored, so it logs whenever it is
 * called, whatever the outcome.
 */
public final class TagsSendFailureLogger implements c_2<Boolean> {

    public static final TagsSendFailureLogger instance = new TagsSendFailureLogger();

    private TagsSendFailureLogger() {}

    @Override
    public void accept(Boolean aBoolean) {
        j.a.a.a("Failed to send Lead Tags to server");
    }
}
