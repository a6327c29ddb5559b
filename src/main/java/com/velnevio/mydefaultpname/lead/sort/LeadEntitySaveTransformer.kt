/*
 * An Rx transformer that turns a Single of a lead entity into the Single of its save. Once
 * upstream emits, the entity is passed to LeadRetrievalRepository.saveLeadEntity. An upstream
 * error skips the save, but it still reaches the error logger, because doOnError sits after the
 * flatMap.
 */
package com.velnevio.mydefaultpname.lead.sort

import com.velnevio.mydefaultpname.architecture.data.entity.local.leadretrieval.LeadEntity
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.core.SingleTransformer

class LeadEntitySaveTransformer(
    private val repository: LeadRetrievalRepository
) : SingleTransformer<LeadEntity, Any> {

    override fun apply(upstream: Single<LeadEntity>): SingleSource<Any> {
        // The entity is saved after upstream succeeds; logging runs only after the save, so a
        // failed save is logged as an error.
        return upstream
            .flatMap { LeadRetrievalRepository.saveLeadEntity(repository, it) }
            .doOnSuccess(LeadUpdateSuccessLogger.INSTANCE)
            .doOnError(LeadUpdateErrorLogger.instance)
    }
}
