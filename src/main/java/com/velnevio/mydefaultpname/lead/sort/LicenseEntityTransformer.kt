/*
 * Rx step that maps each LeadRetrievalLicenseResponse to the LeadRetrievalLicenseEntity built by
 * LeadRetrievalRepository.createLicenseEntity.
 */
package com.velnevio.mydefaultpname.lead.sort

import com.velnevio.mydefaultpname.architecture.data.entity.local.leadretrieval.LeadRetrievalLicenseEntity
import com.velnevio.mydefaultpname.architecture.data.entity.remote.leadretrieval.LeadRetrievalLicenseResponse
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.ObservableTransformer

internal class LicenseEntityTransformer(private val owner: LeadRetrievalRepository) : ObservableTransformer<LeadRetrievalLicenseResponse?, LeadRetrievalLicenseEntity?> {
    override fun apply(upstream: Observable<LeadRetrievalLicenseResponse?>): ObservableSource<LeadRetrievalLicenseEntity?> {
        // RxJava 3 map does not allow null results, so a null entity from createLicenseEntity ends
        // the stream with a NullPointerException.
        return upstream.map { licenseResponse -> owner.createLicenseEntity(licenseResponse) }
    }
}
