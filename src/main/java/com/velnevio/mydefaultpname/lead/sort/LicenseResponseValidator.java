/*
 * Singleton RxJava Consumer that rejects a license response by throwing an Exception carrying its
 * transaction message.
 */
package com.velnevio.mydefaultpname.lead.sort;

import com.velnevio.mydefaultpname.architecture.data.entity.remote.leadretrieval.LeadRetrievalLicenseResponse;

import io.reactivex.rxjava3.functions.Consumer;

public final class LicenseResponseValidator implements Consumer {
    public static final LicenseResponseValidator INSTANCE
            = new LicenseResponseValidator();

    private LicenseResponseValidator() {
    }

    @Override
    public final void accept(Object value) throws Exception {
        LeadRetrievalLicenseResponse response = (LeadRetrievalLicenseResponse) value;
        // Either a zero transaction flag or a license ID of 0 or below fails; flag 1 with ID 0 is
        // rejected, unlike in LicenseEntityMapper.
        if (response.getTransactionFlag() == 0 || response.getLicenseId() <= 0) {
            throw new Exception(response.getTransactionMessage());
        }
    }

}
