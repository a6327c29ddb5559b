/*
 * Maps the emitted value with a LeadFromUserMapper that holds the scan date and an optional lead
 * id, then logs the mapped result on success, or logs any error from upstream or from the mapper.
 */
package com.velnevio.mydefaultpname.lead.sort

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.core.SingleTransformer

class LeadScannedDateTransformer(
    private val dateScanned: String,
    private val leadId: String?
) : SingleTransformer<Any, Any> {

    override fun apply(upstream: Single<Any>): SingleSource<Any> {
        return upstream
            .map(LeadFromUserMapper(dateScanned, leadId))
            .doOnSuccess(LeadEntityMappingLogger.INSTANCE)
            .doOnError(LeadEntityMappingErrorLogger.INSTANCE)
    }
}
