package com.velnevio.mydefaultpname.lead.sort;

import com.velnevio.mydefaultpname.architecture.domain.model.leadretrieval.Lead;

import f.a.a.b.c_2;

/**
 * Logs that a lead profile is being sent; the lead is cast but otherwise unused.
 */
public final class LeadProfileSendLogger implements c_2 {
    public static final LeadProfileSendLogger INSTANCE
            = new LeadProfileSendLogger();

    private LeadProfileSendLogger() {
    }

    @Override
    public final void accept(Object value) {
        Lead lead = (Lead) value;
        j.a.a.a("Sending Lead Profile data to server");
    }

}
