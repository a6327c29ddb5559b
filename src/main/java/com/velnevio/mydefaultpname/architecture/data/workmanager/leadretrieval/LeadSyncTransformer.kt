package com.velnevio.mydefaultpname.architecture.data.workmanager.leadretrieval

import androidx.work.ListenableWorker.Result
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.ObservableTransformer

/**
 * Turns each batch of scanned leads into a WorkManager Result for the owning
 * LeadScannedSyncWorker.
 */
internal class LeadSyncTransformer(private val worker: LeadScannedSyncWorker) :
    ObservableTransformer<MutableList<ScannedLead>, Result> {

    override fun apply(upstream: Observable<MutableList<ScannedLead>>): ObservableSource<Result> {
        // flatMap maps every emitted batch; ScannedLeadErrorFallback is applied after it, so it
        // also sees errors raised while mapping.
        return upstream.flatMap(ScannedLeadResultMapper(worker))
            .onErrorResumeNext(ScannedLeadErrorFallback(worker))
    }

}
