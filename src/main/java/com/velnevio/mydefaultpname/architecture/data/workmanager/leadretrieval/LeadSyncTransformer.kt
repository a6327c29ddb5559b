package com.velnevio.mydefaultpname.architecture.data.workmanager.leadretrieval

import com.velnevio.mydefaultpname.architecture.data.entity.local.leadretrieval.LeadEntity
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.ObservableTransformer

/**
 * Reports each scanned lead that got through the sync as true, and a failed sync as false, for the
 * owning LeadScannedSyncWorker.
 */
internal class LeadSyncTransformer(private val worker: LeadScannedSyncWorker) :
    ObservableTransformer<LeadEntity, Boolean> {

    override fun apply(upstream: Observable<LeadEntity>): ObservableSource<Boolean> {
        // flatMap maps every emitted batch; ScannedLeadErrorFallback is applied after it, so it
        // also sees errors raised while mapping.
        return upstream.flatMap(ScannedLeadResultMapper(worker))
            .onErrorResumeNext(ScannedLeadErrorFallback(worker))
    }

}
