package com.velnevio.mydefaultpname.lead.sort

import com.velnevio.mydefaultpname.architecture.data.entity.local.leadretrieval.LeadRetrievalLicenseEntity
import com.velnevio.mydefaultpname.architecture.data.entity.remote.leadretrieval.LeadRetrievalLicenseResponse
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Function

internal class LeadLicenseChain(
    private val licenseId: String,
    private val leadAccountId: String,
    private val clientId: String,
    private val leadService: LeadRetrievalRepository
) : Function<LeadRetrievalLicenseResponse, SingleSource<LeadRetrievalLicenseResponse>> {
  /**
   * Chained operation that maps the [LeadRetrievalLicenseResponse] to a [LeadRetrievalLicenseEntity], saves it,
   * and passes the response along when storing is complete.
   *
   * @param t license response
   * @return the same license response, emitted after the entity is stored
   */
  override fun apply(t: LeadRetrievalLicenseResponse): SingleSource<LeadRetrievalLicenseResponse> {
    // The response is re-emitted only after the save completes, so a failed save fails the whole
    // chain instead of passing the response on.
    return Single.just(t)
        .map(LicenseEntityMapper(licenseId, leadAccountId, clientId))
        .flatMapCompletable(leadService::saveLicenseCompletable)
        .andThen(Single.just(t))
  }
}
