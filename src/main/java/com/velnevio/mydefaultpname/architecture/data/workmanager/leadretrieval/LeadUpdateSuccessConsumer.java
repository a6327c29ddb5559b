package com.velnevio.mydefaultpname.architecture.data.workmanager.leadretrieval;

import f.a.a.b.c_2;
import j.a.a;

/**
 * Stateless shared instance. It only logs, and the update result is ignored.
 */
public final class LeadUpdateSuccessConsumer implements c_2 {
    public static final LeadUpdateSuccessConsumer INSTANCE=new LeadUpdateSuccessConsumer();
    @Override
    public final void accept(Object it) {
        a.a("success updating lead");
    }

    private LeadUpdateSuccessConsumer() {
    }
}
