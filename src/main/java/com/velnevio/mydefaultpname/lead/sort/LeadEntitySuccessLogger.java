package com.velnevio.mydefaultpname.lead.sort;

import com.velnevio.mydefaultpname.architecture.data.entity.local.leadretrieval.LeadEntity;

import f.a.a.b.c_2;

/**
 * Logs a fetched lead entity; the entity is cast but unused.
 */
public final class LeadEntitySuccessLogger implements c_2 {
    public static final LeadEntitySuccessLogger INSTANCE
            = new LeadEntitySuccessLogger();

    private LeadEntitySuccessLogger() {
    }

    @Override
    public final void accept(Object value) {
        LeadEntity entity = (LeadEntity) value;
        j.a.a.a("Success Fetching Lead Entity");
    }

}
