package com.velnevio.mydefaultpname.lead.sort;

import f.a.a.b.c_2;

/**
 * Logs a failed lead update; the error is not logged.
 */
public final class LeadUpdateErrorLogger implements c_2 {
    public static final LeadUpdateErrorLogger INSTANCE
            = new LeadUpdateErrorLogger();

    private LeadUpdateErrorLogger() {
    }

    @Override
    public final void accept(Object error) {
        j.a.a.a("failed updating lead");
    }

}
