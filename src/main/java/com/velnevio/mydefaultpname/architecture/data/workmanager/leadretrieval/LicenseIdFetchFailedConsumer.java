package com.velnevio.mydefaultpname.architecture.data.workmanager.leadretrieval;

import f.a.a.b.c_2;
import j.a.a;

/**
 * Stateless shared instance. It only logs, and the error value is not inspected.
 */
public final class LicenseIdFetchFailedConsumer implements c_2 {
    public static final LicenseIdFetchFailedConsumer INSTANCE=new LicenseIdFetchFailedConsumer();
    @Override
    public final void accept(Object it) {
        a.a("Failed to Fetch License Id");
    }

    private LicenseIdFetchFailedConsumer() {
    }
}
