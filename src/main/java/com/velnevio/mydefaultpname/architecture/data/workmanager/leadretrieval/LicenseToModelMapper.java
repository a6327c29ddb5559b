package com.velnevio.mydefaultpname.architecture.data.workmanager.leadretrieval;

import com.velnevio.mydefaultpname.architecture.data.entity.local.leadretrieval.LeadRetrievalLicenseEntity;
import com.velnevio.mydefaultpname.architecture.domain.model.leadretrieval.LicenseData;

import io.reactivex.rxjava3.functions.Function;

public final class LicenseToModelMapper implements Function<LeadRetrievalLicenseEntity, LicenseData> {

    public static final LicenseToModelMapper instance = new LicenseToModelMapper();

    private LicenseToModelMapper() {}

    @Override
    public LicenseData apply(LeadRetrievalLicenseEntity licenseData) {

        // Only the license id is carried over; the message stays empty, whatever the entity holds.
        return new LicenseData(licenseData.getLicenseId(), "");
    }
}
