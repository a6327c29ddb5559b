package com.velnevio.mydefaultpname.architecture.data.workmanager.leadretrieval

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import timber.log.Timber

/**
 * [RxWorker] for syncing lead tags to the API.
 */
class LeadTagsSyncWorker(leadContext: Context, leadParam: WorkerParameters) : LeadSyncWorker(leadContext, leadParam) {

  override fun createWork(): Single<ListenableWorker.Result> {
    // Every id must be present and positive; otherwise the run fails at once with no retry, and
    // nothing is read or sent.
    if (eventId.isNotEmpty() && clientId.isNotEmpty() && accountId.isNotEmpty() && exhibitorId > 0 && staffId > 0) {
      // Unsynced tags are read, then sent per lead; any lead that was not sent makes the work
      // retry.
      return localDS
          .fetchUnSyncedTags(eventId, clientId)
          .toObservable()
          .flatMap { Observable.fromIterable(it) }
          .doOnNext(TagsFetchLogger.instance)
          .doOnError(TagsFetchFailedConsumer.INSTANCE)
          .compose(LeadSyncDispatchOnSubscribe(this))
          .compose(TagsFlatMapTransformer(this))
          .compose(LeadSyncFallbackOnSubscribe(this))
          .toList()
          .compose(LeadSyncStatusTransformer.instance)
    } else {
      // Logs a warning and returns failure without touching local data.
      Timber.w("eventId || clientId || accountId || exhibitorId || staffId is null. Syncing stop")
      return Single
          .just(ListenableWorker.Result.failure())
    }
  }

}
