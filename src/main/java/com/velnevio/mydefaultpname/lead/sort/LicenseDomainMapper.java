/*
 * Singleton SingleTransformer that converts a Single of LeadRetrievalLicenseEntity into a Single
 * of LicenseData by calling each entity's transform method.
 */
package com.velnevio.mydefaultpname.lead.sort;

import com.velnevio.mydefaultpname.architecture.data.entity.local.leadretrieval.LeadRetrievalLicenseEntity;
import com.velnevio.mydefaultpname.architecture.domain.model.leadretrieval.LicenseData;

import io.reactivex.rxjava3.core.SingleSource;
import io.reactivex.rxjava3.core.SingleTransformer;

public final class LicenseDomainMapper implements SingleTransformer {
    public static final LicenseDomainMapper INSTANCE = new LicenseDomainMapper();

    private LicenseDomainMapper() {
    }

    @Override
    public final SingleSource apply(io.reactivex.rxjava3.core.Single upstream) {
        // The explicit Function cast types the method reference against the raw upstream; any
        // other item type fails with ClassCastException.
        return upstream.map((io.reactivex.rxjava3.functions.Function<LeadRetrievalLicenseEntity, LicenseData>) LeadRetrievalLicenseEntity::transform);
    }
}
