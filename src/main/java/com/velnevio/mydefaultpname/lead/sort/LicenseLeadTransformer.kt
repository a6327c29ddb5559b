/*
 * Chains license handling: LicenseEntityTransformer first turns each response into an entity, then
 * e is applied with a callback that passes the entity to
 * LeadRetrievalRepository.saveLicenseEntity.
 */
package com.velnevio.mydefaultpname.lead.sort

import com.velnevio.mydefaultpname.architecture.data.entity.local.leadretrieval.LeadRetrievalLicenseEntity
import com.velnevio.mydefaultpname.architecture.data.entity.remote.leadretrieval.LeadRetrievalLicenseResponse
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.ObservableTransformer

internal class LicenseLeadTransformer(private val owner: LeadRetrievalRepository) : ObservableTransformer<LeadRetrievalLicenseResponse?, Any?> {
    override fun apply(upstream: Observable<LeadRetrievalLicenseResponse?>): ObservableSource<Any?> {
        // The entity must be created first, because the save callback casts its input to
        // LeadRetrievalLicenseEntity and would fail on a raw response.
        return upstream.compose(LicenseEntityTransformer(owner))
            .e { licenseEntity -> owner.saveLicenseEntity(licenseEntity as LeadRetrievalLicenseEntity) }
    }
}
