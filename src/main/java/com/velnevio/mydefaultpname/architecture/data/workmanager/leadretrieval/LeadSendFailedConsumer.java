package com.velnevio.mydefaultpname.architecture.data.workmanager.leadretrieval;

import f.a.a.b.c_2;
import j.a.a;

/**
 * Stateless shared instance that logs the failure message and does not rethrow.
 */
public final class LeadSendFailedConsumer implements c_2 {
    public static final LeadSendFailedConsumer INSTANCE=new LeadSendFailedConsumer();

    @Override
    public final void accept(Object it) {
        // The cast assumes every item is a Throwable. Any other type throws ClassCastException.
        Throwable error = (Throwable) it;
        a.a("lead sending failed to Server, Error = " + error.getMessage());
    }

    private LeadSendFailedConsumer() {
    }
}
