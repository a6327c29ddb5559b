/*
 * Singleton RxJava Consumer for failures fetching a license ID; it logs a fixed message and
 * discards the error.
 */
package com.velnevio.mydefaultpname.lead.sort;

import io.reactivex.rxjava3.functions.Consumer;

public final class LicenseIdErrorLogger implements Consumer {
    public static final LicenseIdErrorLogger INSTANCE
            = new LicenseIdErrorLogger();

    private LicenseIdErrorLogger() {
    }

    @Override
    public final void accept(Object error) {
        timber.log.Timber.d("Failed to Fetch License Id");
    }

}
