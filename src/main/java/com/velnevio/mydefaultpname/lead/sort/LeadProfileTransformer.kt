/*
 * Logs each emitted value with LeadProfileSendLogger, then casts it to Lead and sends it through
 * LeadRetrievalRepository.sendLeadProfile, whose result becomes the value. A value that is not a
 * Lead ends the stream with ClassCastException.
 */
package com.velnevio.mydefaultpname.lead.sort

import com.velnevio.mydefaultpname.architecture.domain.model.leadretrieval.Lead
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.core.SingleTransformer

class LeadProfileTransformer(
    private val repository: LeadRetrievalRepository
) : SingleTransformer<Any, Any> {

    override fun apply(single: Single<Any>): SingleSource<Any> {
        return single
            .doOnSuccess(LeadProfileSendLogger.INSTANCE)
            .flatMap { LeadRetrievalRepository.sendLeadProfile(repository, it as Lead) }
    }
}
