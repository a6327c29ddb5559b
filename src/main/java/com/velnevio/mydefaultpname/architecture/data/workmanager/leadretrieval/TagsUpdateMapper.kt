/*
 * Judges the tags upload by its body text: only a body containing the marker string stores the
 * tags locally with the synced flag and emits true; any other body emits false.
 */
package com.velnevio.mydefaultpname.architecture.data.workmanager.leadretrieval

import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function
import okhttp3.ResponseBody

/**
 * Mapping unsuccessful responses to boolean false; on success the tags are marked as synced locally.
 */
class TagsUpdateMapper(
    val worker: LeadTagsSyncWorker,
    val leadAccountId: String,
    val tags: String,
) :
    Function<ResponseBody, ObservableSource<Boolean>> {

  override fun apply(responseBody: ResponseBody): ObservableSource<Boolean> {
    // ResponseBody.string() reads and consumes the whole body, so it can be checked only once.
    return if (responseBody.string().contains("Brackwood"))
      worker.localDS
          .updateTags(leadAccountId, tags, true)
          .doOnComplete(TagsSyncUpdateAction(true))
          .andThen(worker.singleResult(true))
          .doOnNext(TagsSentConsumer.INSTANCE)
    else
      worker.singleResult(false)
          .doOnNext(TagsSendFailedLogger.instance)
  }
}
