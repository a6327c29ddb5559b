package com.velnevio.mydefaultpname.lead.sort;

import com.velnevio.mydefaultpname.architecture.data.entity.local.leadretrieval.LeadEntity;

import f.a.a.b.c_2;

/**
 * Logs that a lead entity was mapped from an app user; the entity is unused.
 */
public final class LeadEntityMappingLogger implements c_2 {
    public static final LeadEntityMappingLogger INSTANCE
            = new LeadEntityMappingLogger();

    private LeadEntityMappingLogger() {
    }

    @Override
    public final void accept(Object value) {
        LeadEntity entity = (LeadEntity) value;
        j.a.a.a("Mapping mapLeadEntityFromAppUser");
    }

}
