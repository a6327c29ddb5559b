package com.velnevio.mydefaultpname.lead.sort;

import f.a.a.b.c_2;

/**
 * Logs a failed lead entity fetch; the error itself is not logged.
 */
public final class LeadEntityErrorLogger implements c_2 {
    public static final LeadEntityErrorLogger INSTANCE
            = new LeadEntityErrorLogger();

    private LeadEntityErrorLogger() {
    }

    @Override
    public final void accept(Object error) {
        j.a.a.a("Failed to Fetch Lead Entity");
    }

}
