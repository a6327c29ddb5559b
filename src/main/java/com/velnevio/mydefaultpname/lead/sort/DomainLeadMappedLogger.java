package com.velnevio.mydefaultpname.lead.sort;

import com.velnevio.mydefaultpname.architecture.domain.model.leadretrieval.LeadSubmitData;

import f.a.a.b.c_2;

/**
 * Logs that mapping to the domain model happened; the value is unused.
 */
public final class DomainLeadMappedLogger implements c_2 {
    public static final DomainLeadMappedLogger INSTANCE
            = new DomainLeadMappedLogger();

    private DomainLeadMappedLogger() {
    }

    @Override
    public final void accept(Object value) {
        LeadSubmitData it = (LeadSubmitData) value;
        j.a.a.a("Map to domain model");
    }

}
