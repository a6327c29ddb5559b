package com.velnevio.mydefaultpname.architecture.data.workmanager.leadretrieval;

import f.a.a.b.c_2;

/**
 * Behaves the same as TagsSendFailureLogger; either one gives the same log output.
 */
public final class TagsSendFailedLogger implements c_2<Boolean> {

    public static final TagsSendFailedLogger instance = new TagsSendFailedLogger();

    private TagsSendFailedLogger() {}

    @Override
    public void accept(Boolean aBoolean) {
        j.a.a.a("Failed to send Lead Tags to server");
    }
    }
