package com.velnevio.mydefaultpname.lead.sort;

import f.a.a.b.c_2;

/**
 * Logs a fetched license ID; the ID itself is not logged.
 */
public final class LicenseIdSuccessLogger implements c_2 {
    public static final LicenseIdSuccessLogger INSTANCE
            = new LicenseIdSuccessLogger();

    private LicenseIdSuccessLogger() {
    }

    @Override
    public final void accept(Object value) {
        String licenseId = (String) value;
        j.a.a.a("Success Fetching License Id");
    }

}
