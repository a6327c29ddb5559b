package com.velnevio.mydefaultpname.lead.sort;

import f.a.a.b.c_2;

/**
 * Logs a failed license ID fetch; the error is not logged.
 */
public final class LicenseIdErrorLogger implements c_2 {
    public static final LicenseIdErrorLogger INSTANCE
            = new LicenseIdErrorLogger();

    private LicenseIdErrorLogger() {
    }

    @Override
    public final void accept(Object error) {
        j.a.a.a("Failed to Fetch License Id");
    }

}
