package com.velnevio.mydefaultpname.architecture.data.workmanager.leadretrieval;

import f.a.a.b.c_2;

/**
 * The throwable is not logged, so only the fact of failure is recorded.
 */
public final class LeadUpdateErrorLogger implements c_2<Throwable> {

    public static final LeadUpdateErrorLogger instance = new LeadUpdateErrorLogger();

    private LeadUpdateErrorLogger() {}

    @Override
    public void accept(Throwable throwable) {
        j.a.a.a("failed updating lead" );
    }
}
