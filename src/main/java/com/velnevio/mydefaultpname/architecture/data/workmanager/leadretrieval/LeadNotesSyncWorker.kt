/*
 * Pushes locally stored notes that are not yet synced to the server as background work and reduces
 * the outcome to one WorkManager Result. It checks the identifiers inherited from LeadSyncWorker,
 * loads the pending notes, then streams them one by one through dispatch, notes-push and fallback
 * stages before collecting them for the status transformer.
 */
package com.velnevio.mydefaultpname.architecture.data.workmanager.leadretrieval

import android.annotation.SuppressLint
import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

class LeadNotesSyncWorker(leadContext: Context, leadParam: WorkerParameters) : LeadSyncWorker(leadContext, leadParam) {

    @SuppressLint("HardwareIds")
    override fun createWork(): Single<ListenableWorker.Result> {

        // A blank event, client or account id, or an exhibitor or staff id of zero or less, ends
        // the job with failure before the local store is read.
        if (eventId.isEmpty() || clientId.isEmpty() || accountId.isEmpty() || exhibitorId <= 0 || staffId <= 0) {
            timber.log.Timber.d("eventId || clientId || accountId || exhibitorId || staffId is null. Syncing stop")
            return Single.just(ListenableWorker.Result.failure())
        }
        // The fetch emits one list, and flatMap splits it so each stage sees one item at a time;
        // an empty list gives an empty collected list. A fetch error is only logged and still
        // propagates downstream. Each compose wraps the previous stage, so the fallback stage sees
        // the notes stage's output.
        return localDS
                .fetchUnSyncedNotes(eventId, clientId)
                .toObservable()
                .doOnNext { timber.log.Timber.d("Found ${it.size} leads pending sync") }
                .doOnError { timber.log.Timber.d("Error while fetching leads pending sync") }
                .flatMap { Observable.fromIterable(it) }
                .compose(LeadSyncDispatchOnSubscribe(this))
                .compose(NotesFlatMapTransformer(this))
                .compose(LeadSyncFallbackOnSubscribe(this))
                .toList()
                .compose(LeadSyncStatusTransformer.instance)
    }
}
