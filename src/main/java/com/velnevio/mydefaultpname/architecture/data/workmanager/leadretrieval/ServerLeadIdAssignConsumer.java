package com.velnevio.mydefaultpname.architecture.data.workmanager.leadretrieval;

import f.a.a.b.c_2;
import j.a.a;

/**
 * Stateless shared instance. It only logs, and no id is assigned in this class.
 */
public final class ServerLeadIdAssignConsumer implements c_2 {
    public static final ServerLeadIdAssignConsumer INSTANCE=new ServerLeadIdAssignConsumer();
    @Override
    public final void accept(Object it) {
        a.a("assigning serverLeadId to leadEntity");
    }

    private ServerLeadIdAssignConsumer() {
    }
}
