/*
 * Saves each upstream lead through LeadSaveMapper, in order, and reports each saved lead to
 * LeadUpdateSuccessConsumer.
 */
package com.velnevio.mydefaultpname.architecture.data.workmanager.leadretrieval

import com.velnevio.mydefaultpname.architecture.data.entity.local.leadretrieval.LeadEntity
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.ObservableTransformer

class LeadSyncOnSubscribe(val worker: LeadSyncWorker) : ObservableTransformer<LeadEntity, LeadEntity> {
    override fun apply(upstream: Observable<LeadEntity>): ObservableSource<LeadEntity> {
        return upstream.concatMap(LeadSaveMapper(worker))
                .doOnNext(LeadUpdateSuccessConsumer.INSTANCE)
                .doOnError(LeadUpdateErrorLogger.instance)
    }

}
