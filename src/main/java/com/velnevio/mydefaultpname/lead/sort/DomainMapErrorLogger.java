package com.velnevio.mydefaultpname.lead.sort;

import f.a.a.b.c_2;

/**
 * Logs a failure to map to the domain model.
 */
public final class DomainMapErrorLogger implements c_2 {
    public static final DomainMapErrorLogger INSTANCE
            = new DomainMapErrorLogger();

    private DomainMapErrorLogger() {
    }

    @Override
    public final void accept(Object error) {
        j.a.a.a("Failed Map to domain model");
    }

}
