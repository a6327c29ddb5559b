/*
 * Pushes locally stored ratings that are not yet synced as background work and produces one
 * WorkManager Result. The run needs all inherited identifiers to be set; it then fetches pending
 * ratings, sends each through dispatch, rating-sync and fallback stages, and hands the collected
 * list to the shared status transformer.
 */
package com.velnevio.mydefaultpname.architecture.data.workmanager.leadretrieval

import android.annotation.SuppressLint
import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

class LeadRatingSyncWorker(leadContext: Context, leadParam: WorkerParameters) : LeadSyncWorker(leadContext, leadParam) {

    @SuppressLint("HardwareIds")
    override fun createWork(): Single<ListenableWorker.Result> {
        // The job stops with failure before any fetch if a string id is empty or exhibitorId or
        // staffId is zero or negative.
        if (eventId.isEmpty() || clientId.isEmpty() || accountId.isEmpty() || exhibitorId <= 0 || staffId <= 0) {
            timber.log.Timber.d("eventId || clientId || accountId || exhibitorId || staffId is null. Syncing stop")
            return Single.just(ListenableWorker.Result.failure())
        }
        // flatMap emits the fetched list's items one by one, and toList regathers the fallback
        // stage's output; an empty fetch yields an empty list. A fetch error is logged and then
        // passed on unchanged. The compose order decides which stage wraps which.
        return localDS
                .fetchUnSyncedRatings(eventId, clientId)
                .toObservable()
                .doOnNext { timber.log.Timber.d("Found ${it.size} leads pending sync") }
                .doOnError { timber.log.Timber.d("Error while fetching leads pending sync") }
                .flatMap { Observable.fromIterable(it) }
                .compose(LeadSyncDispatchOnSubscribe(this))
                .compose(RatingSyncOnSubscribe(this))
                .compose(LeadSyncFallbackOnSubscribe(this))
                .toList()
                .compose(LeadSyncStatusTransformer.instance)
    }
}
