/*
 * Pushes locally stored lead profiles that are not yet synced as background work and reports one
 * WorkManager Result. After checking the inherited identifiers, it fetches pending leads, emits
 * them one at a time through dispatch, profile-sync and fallback stages, then collects the results
 * and maps them through the shared status transformer.
 */
package com.velnevio.mydefaultpname.architecture.data.workmanager.leadretrieval

import android.annotation.SuppressLint
import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

class LeadProfileSyncWorker(leadContext: Context, leadParam: WorkerParameters) : LeadSyncWorker(leadContext, leadParam) {

    @SuppressLint("HardwareIds")
    override fun createWork(): Single<ListenableWorker.Result> {
        timber.log.Timber.d("LeadProfileSyncWorker started")

        // Fails the job at once, without a fetch, when any string id is empty or exhibitorId or
        // staffId is not positive, e.g. exhibitorId -1.
        if (eventId.isEmpty() || clientId.isEmpty() || accountId.isEmpty() || exhibitorId <= 0 || staffId <= 0) {
            timber.log.Timber.d("eventId || clientId || accountId || exhibitorId || staffId is null. Syncing stop")
            return Single.just(ListenableWorker.Result.failure())
        }
        // flatMap turns the single fetched list into individual leads, and toList gathers whatever
        // the fallback stage emits back into one list. Fetch errors are logged but not swallowed,
        // so they reach the status transformer. Reordering the compose calls changes which stage
        // wraps which.
        return localDS
                .fetchUnSyncedLeads(eventId, clientId)
                .toObservable()
                .doOnNext { timber.log.Timber.d("Found ${it.size} leads pending sync") }
                .doOnError { timber.log.Timber.d("Error while fetching leads pending sync") }
                .flatMap { Observable.fromIterable(it) }
                .compose(LeadSyncDispatchOnSubscribe(this))
                .compose(ProfileSyncOnSubscribe(this))
                .compose(LeadSyncFallbackOnSubscribe(this))
                .toList()
                .compose(LeadSyncStatusTransformer.instance)
    }
}
