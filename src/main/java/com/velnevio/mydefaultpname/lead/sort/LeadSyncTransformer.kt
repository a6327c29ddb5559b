/*
 * Runs each emitted LeadEntity through LeadSyncFunction, so the stream yields whatever that
 * function's Single produces, and logs the success value or error with the lead-id loggers.
 */
package com.velnevio.mydefaultpname.lead.sort

import com.velnevio.mydefaultpname.architecture.data.entity.local.leadretrieval.LeadEntity
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.core.SingleTransformer

class LeadSyncTransformer(private val repository: LeadRetrievalRepository) : SingleTransformer<LeadEntity, Any> {

    override fun apply(upstream: Single<LeadEntity>): SingleSource<Any> {
        return upstream
            .flatMap(LeadSyncFunction(repository))
            .doOnSuccess(LeadIdSuccessLogger.INSTANCE)
            .doOnError(LeadIdErrorLogger.INSTANCE)
    }
}
