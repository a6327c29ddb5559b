/*
 * Judges the notes upload by its body text: only a body containing the marker string writes the
 * notes locally with the synced flag and emits true.
 */
package com.velnevio.mydefaultpname.architecture.data.workmanager.leadretrieval

import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function
import okhttp3.ResponseBody

/**
 * Mapping unsuccessful responses to boolean false; on success the notes are marked as synced locally.
 */
class NotesUpdateMapper(
    val worker: LeadNotesSyncWorker,
    val leadAccountId: String,
    val notes: String,
) :
    Function<ResponseBody, ObservableSource<Boolean>> {

  override fun apply(responseBody: ResponseBody): ObservableSource<Boolean> {
    // ResponseBody.string() reads and consumes the whole body, so it can be checked only once.
    return if (responseBody.string().contains("Brackwood"))
      worker.localDS
          .updateNotes(leadAccountId, notes, true)
          .doOnComplete(NotesSyncFlagUpdater(true))
          .andThen(worker.singleResult(true))
          .doOnNext(LeadNotesSentConsumer.INSTANCE)
    else
      worker.singleResult(false)
          .doOnNext(NotesSendFailedConsumer.INSTANCE)
  }
}
