/*
 * Uploads a lead's tags on the IO scheduler, keeps the first response and passes it to
 * TagsUploadOnSubscribe with the lead's account id and tags.
 */
package com.velnevio.mydefaultpname.architecture.data.workmanager.leadretrieval

import com.velnevio.mydefaultpname.architecture.data.entity.local.leadretrieval.LeadEntity
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.schedulers.Schedulers

class TagsSyncMapper(val worker: LeadTagsSyncWorker) : Function<LeadEntity, ObservableSource<Boolean>> {

  override fun apply(lead: LeadEntity): ObservableSource<Boolean> {
    // Null tags are sent as an empty string, but a lead without leadId or accountId throws
    // NullPointerException.
    val tags: String = lead.tags.orEmpty()

    return worker
        .remoteDS
        .sendTags(lead.leadId!!, worker.eventId, worker.exhibitorId, tags)
        .toObservable()
        .subscribeOn(Schedulers.io())
        .take(1)
        .doOnNext(TagsSentConsumer.INSTANCE)
        .compose(TagsUploadOnSubscribe(worker, lead.accountId!!, tags))
  }
}
