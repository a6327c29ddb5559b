package com.velnevio.mydefaultpname.lead.sort;

import f.a.a.b.c_2;

/**
 * Logs a fetched lead ID; the ID itself is not logged.
 */
public final class LeadIdSuccessLogger implements c_2 {
    public static final LeadIdSuccessLogger INSTANCE
            = new LeadIdSuccessLogger();

    private LeadIdSuccessLogger() {
    }

    @Override
    public final void accept(Object value) {
        String leadId = (String) value;
        j.a.a.a("Success Fetching Lead Id");
    }

}
