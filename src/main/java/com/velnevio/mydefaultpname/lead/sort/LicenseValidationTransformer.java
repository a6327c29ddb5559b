/*
 * Singleton SingleTransformer that runs LicenseResponseValidator on each successful item via
 * doOnSuccess, so a failed check turns the Single into an error while a passing item flows through
 * unchanged.
 */
package com.velnevio.mydefaultpname.lead.sort;

import io.reactivex.rxjava3.core.SingleSource;
import io.reactivex.rxjava3.core.SingleTransformer;

public final class LicenseValidationTransformer implements SingleTransformer {
    public static final LicenseValidationTransformer INSTANCE
            = new LicenseValidationTransformer();

    private LicenseValidationTransformer() {
    }

    @Override
    public SingleSource apply(io.reactivex.rxjava3.core.Single upstream) {
        return upstream.doOnSuccess(LicenseResponseValidator.INSTANCE);
    }

}
