package com.velnevio.mydefaultpname.architecture.data.workmanager.leadretrieval;

import f.a.a.b.c_2;
import j.a.a;

/**
 * Stateless shared instance. It only logs, and the error value is not inspected.
 */
public final class NoIdLeadsFetchFailedConsumer implements c_2 {
    public static final NoIdLeadsFetchFailedConsumer INSTANCE=new NoIdLeadsFetchFailedConsumer();
    @Override
    public final void accept(Object it) {
        a.a("Failed to fetch lead having no Id's ");
    }

    private NoIdLeadsFetchFailedConsumer() {
    }
}
