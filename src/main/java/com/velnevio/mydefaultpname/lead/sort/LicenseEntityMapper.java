/*
 * RxJava Function that checks a LeadRetrievalLicenseResponse and, when it passes, builds a
 * LeadRetrievalLicenseEntity holding this mapper's account, event and client IDs plus the
 * response's license ID. Failures are thrown as plain Exceptions, which inside an RxJava map
 * become an error signal.
 */
package com.velnevio.mydefaultpname.lead.sort;

import com.velnevio.mydefaultpname.architecture.data.entity.local.leadretrieval.LeadRetrievalLicenseEntity;
import com.velnevio.mydefaultpname.architecture.data.entity.remote.leadretrieval.LeadRetrievalLicenseResponse;

public final class LicenseEntityMapper implements io.reactivex.rxjava3.functions.Function {
    public LicenseEntityMapper(final String accountId,
                               final String eventId,
                               final String clientId) {
        this.accountId = accountId;
        this.eventId = eventId;
        this.clientId = clientId;

    }
    @Override
    public final Object apply(Object value) throws Exception {
        String accountId = this.accountId;
        String eventId = this.eventId;
        String clientId = this.clientId;
        LeadRetrievalLicenseResponse response = (LeadRetrievalLicenseResponse) value;
        // Any non-empty transaction message counts as an error and becomes the exception text; a
        // null message would throw NullPointerException here.
        boolean error= response.getTransactionMessage().length() > 0;
        if (error) {
            throw new Exception(response.getTransactionMessage());
        } else if ( response.getLicenseId() < 0) {
            throw new Exception("Invalid Licence ID");
        } else {
            LeadRetrievalLicenseEntity entity = new LeadRetrievalLicenseEntity();
            entity.setAccountId(accountId);
            entity.setEventId(eventId);
            entity.setClientId(clientId);
            entity.setLicenseId(response.getLicenseId());
            return entity;
        }
    }
    public final String accountId;

    public final String eventId;

    public final String clientId;
}
