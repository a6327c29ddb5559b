package com.velnevio.mydefaultpname.lead.sort;

import f.a.a.b.c_2;

/**
 * Logs a failed lead entity mapping from an app user; the error is not logged.
 */
public final class LeadEntityMappingErrorLogger implements c_2 {
    public static final LeadEntityMappingErrorLogger INSTANCE
            = new LeadEntityMappingErrorLogger();

    private LeadEntityMappingErrorLogger() {
    }

    @Override
    public final void accept(Object error) {
        j.a.a.a("Failed Mapping mapLeadEntityFromAppUser");
    }

}
