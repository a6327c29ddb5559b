/*
 * Resolves a license id. A positive numeric id such as "12" is emitted as is, while null, empty,
 * "0" or negative ids fall back to the lead summary.
 */
package com.velnevio.mydefaultpname.lead.sort

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Function

internal class LicenseIdMapper(private val service: LeadRetrievalRepository) : Function<String?,
    SingleSource<String>> {

  override fun apply(licenseId: String?): SingleSource<String> {
    // A non-numeric id makes toInt throw NumberFormatException.
    return if (!licenseId.isNullOrEmpty() && licenseId.toInt() > 0) {
      Single.just(licenseId)
    } else {
      service.getLeadSummary()
          .flatMap(LeadIdMapper.INSTANCE)
    }
  }
}
