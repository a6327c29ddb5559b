/*
 * Uploads locally scanned leads as background work and reports one WorkManager Result. Unlike the
 * other lead sync workers, it reads every local lead via fetchLocalLeads and runs each through
 * dispatch and LeadSyncTransformer only, with no fallback stage, before collecting the outcomes
 * for the status transformer.
 */
package com.velnevio.mydefaultpname.architecture.data.workmanager.leadretrieval

import android.annotation.SuppressLint
import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

class LeadScannedSyncWorker(leadContext: Context, leadParam: WorkerParameters) : LeadSyncWorker(leadContext, leadParam) {

    @SuppressLint("HardwareIds")
    override fun createWork(): Single<ListenableWorker.Result> {

        // An empty event, client or account id, or an exhibitor or staff id of zero or less, fails
        // the job before local leads are read.
        if (eventId.isEmpty() || clientId.isEmpty() || accountId.isEmpty() || exhibitorId <= 0 || staffId <= 0) {
            timber.log.Timber.d("eventId || clientId || accountId || exhibitorId || staffId is null. Syncing stop")
            return Single.just(ListenableWorker.Result.failure())
        }
        // The fetched list is flattened to single leads and then regathered by toList, so an empty
        // list collects to an empty list. With no fallback stage, whatever LeadSyncTransformer
        // emits or signals goes straight to toList.
        return localDS
                .fetchLocalLeads(eventId, clientId)
                .toObservable()
                .doOnNext { timber.log.Timber.d("Found ${it.size} leads pending sync") }
                .doOnError { timber.log.Timber.d("Error while fetching leads pending sync") }
                .flatMap { Observable.fromIterable(it) }
                .compose(LeadSyncDispatchOnSubscribe(this))
                .compose(LeadSyncTransformer(this))
                .toList()
                .compose(LeadSyncStatusTransformer.instance)
    }
}
