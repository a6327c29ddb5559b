package com.velnevio.mydefaultpname.architecture.data.workmanager.leadretrieval;

import f.a.a.b.c_2;
import j.a.a;

/**
 * Stateless shared instance. It only logs, and the fetched value is ignored.
 */
public final class NoIdLeadsFetchedConsumer implements c_2 {
    public static final NoIdLeadsFetchedConsumer INSTANCE=new NoIdLeadsFetchedConsumer();
    @Override
    public final void accept(Object it) {
        a.a("Successfully fetch lead having no Id's ");
    }

    private NoIdLeadsFetchedConsumer() {
    }
}
