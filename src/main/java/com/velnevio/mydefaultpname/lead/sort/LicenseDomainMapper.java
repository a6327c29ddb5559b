package com.velnevio.mydefaultpname.lead.sort;

import com.velnevio.mydefaultpname.architecture.data.entity.local.leadretrieval.LeadRetrievalLicenseEntity;
import com.velnevio.mydefaultpname.architecture.domain.model.leadretrieval.LicenseData;

import io.reactivex.rxjava3.core.p;
import io.reactivex.rxjava3.core.q;

/**
 * Stateless transformer mapping each local license entity to LicenseData.
 */
public final class LicenseDomainMapper implements q {
    public static final LicenseDomainMapper INSTANCE = new LicenseDomainMapper();

    private LicenseDomainMapper() {
    }

    @Override
    public final p a(io.reactivex.rxjava3.core.n upstream) {
        // The cast fixes the method reference's types so LeadRetrievalLicenseEntity.transform is
        // used as the mapper.
        return upstream.i((f.a.a.b.e_2<LeadRetrievalLicenseEntity, LicenseData>) LeadRetrievalLicenseEntity::transform);
    }
}
