/*
 * Singleton RxJava Consumer given a license ID string that logs a fixed success message; a value
 * that is not a String throws ClassCastException.
 */
package com.velnevio.mydefaultpname.lead.sort;

import io.reactivex.rxjava3.functions.Consumer;

public final class LicenseIdSuccessLogger implements Consumer {
    public static final LicenseIdSuccessLogger INSTANCE
            = new LicenseIdSuccessLogger();

    private LicenseIdSuccessLogger() {
    }

    @Override
    public final void accept(Object value) {
        String licenseId = (String) value;
        timber.log.Timber.d("Success Fetching License Id");
    }

}
