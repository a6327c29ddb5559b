/*
 * Pushes locally stored question answers that are not yet synced as background work and yields one
 * WorkManager Result. The inherited identifiers gate the run; the pending items are then fetched,
 * flattened and passed through dispatch, questions-push and fallback stages, and the collected
 * outcomes are turned into a Result by LeadSyncStatusTransformer.
 */
package com.velnevio.mydefaultpname.architecture.data.workmanager.leadretrieval

import android.annotation.SuppressLint
import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

class LeadQuestionsSyncWorker(leadContext: Context, leadParam: WorkerParameters) : LeadSyncWorker(leadContext, leadParam) {

    @SuppressLint("HardwareIds")
    override fun createWork(): Single<ListenableWorker.Result> {
        // Any empty string id or a non-positive exhibitor or staff id, e.g. staffId 0, returns
        // failure without querying local data.
        if (eventId.isEmpty() || clientId.isEmpty() || accountId.isEmpty() || exhibitorId <= 0 || staffId <= 0) {
            timber.log.Timber.d("eventId || clientId || accountId || exhibitorId || staffId is null. Syncing stop")
            return Single.just(ListenableWorker.Result.failure())
        }
        // The one emitted list is split into single items for the per-item stages, and an empty
        // list collects to an empty list. doOnError only logs, so a fetch failure continues
        // downstream. Each compose wraps everything above it, so stage order matters.
        return localDS
                .fetchUnSyncedQuestions(eventId, clientId)
                .toObservable()
                .doOnNext { timber.log.Timber.d("Found ${it.size} leads pending sync") }
                .doOnError { timber.log.Timber.d("Error while fetching leads pending sync") }
                .flatMap { Observable.fromIterable(it) }
                .compose(LeadSyncDispatchOnSubscribe(this))
                .compose(QuestionsFlatMapTransformer(this))
                .compose(LeadSyncFallbackOnSubscribe(this))
                .toList()
                .compose(LeadSyncStatusTransformer.instance)
    }
}
