package com.velnevio.mydefaultpname.lead.sort;

import com.velnevio.mydefaultpname.architecture.data.entity.local.leadretrieval.LeadEntity;

import f.a.a.b.c_2;

/**
 * Logs a successful lead update; the entity is cast but otherwise unused.
 */
public final class LeadUpdateSuccessLogger implements c_2 {
    public static final LeadUpdateSuccessLogger INSTANCE
            = new LeadUpdateSuccessLogger();

    private LeadUpdateSuccessLogger() {
    }

    @Override
    public final void accept(Object value) {
        LeadEntity entity = (LeadEntity) value;
        j.a.a.a("success updating lead");
    }

}
