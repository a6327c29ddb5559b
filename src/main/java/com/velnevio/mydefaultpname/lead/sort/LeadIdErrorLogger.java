package com.velnevio.mydefaultpname.lead.sort;

import f.a.a.b.c_2;

/**
 * Logs a failed lead ID fetch; the error is not logged.
 */
public final class LeadIdErrorLogger implements c_2 {
    public static final LeadIdErrorLogger INSTANCE
            = new LeadIdErrorLogger();

    private LeadIdErrorLogger() {
    }

    @Override
    public final void accept(Object error) {
        j.a.a.a("Failed to Fetch Lead Id");
    }

}
