/*
 * Singleton RxJava Function that wraps a LicenseData's license ID, converted to a string, in a new
 * Single, so it fits flatMap.
 */
package com.velnevio.mydefaultpname.lead.sort;

import com.velnevio.mydefaultpname.architecture.domain.model.leadretrieval.LicenseData;

public final class LeadIdMapper implements io.reactivex.rxjava3.functions.Function {
    public static final LeadIdMapper INSTANCE
            = new LeadIdMapper();

    private LeadIdMapper() {
    }

    @Override
    public final Object apply(Object value) {
        LicenseData it = (LicenseData) value;
        // For license ID 42 the result is Single.just("42").
        return io.reactivex.rxjava3.core.Single.just((String.valueOf(it.getLicenseId())));
    }

}
