/*
 * Uploads one lead's notes through the worker's remote data source and turns the reply into a
 * Boolean through NotesUploadOnSubscribe.
 */
package com.velnevio.mydefaultpname.architecture.data.workmanager.leadretrieval

import io.reactivex.rxjava3.core.ObservableSource

import com.velnevio.mydefaultpname.architecture.data.entity.local.leadretrieval.LeadEntity

class LeadNotesSyncMapper(val worker: LeadNotesSyncWorker) : io.reactivex.rxjava3.functions.Function<Any, ObservableSource<Boolean>> {
    override fun apply(t: Any): ObservableSource<Boolean> {

        val lead = t as LeadEntity
        // A null notes field is both sent and later passed on as an empty string.
        val notes = lead.notes ?: ""
        // leadId and accountId are asserted non-null, so a lead missing either throws from apply
        // and reaches the calling operator as an error. The request runs on the IO scheduler, and
        // retry(1L) resubscribes once, so there are at most two attempts.
        return worker.remoteDS.sendNotes(lead.leadId!!,
                worker.eventId,
                worker.exhibitorId,
                notes)
                .toObservable()
                .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                .retry(1L)
                .doOnNext(NotesSendingConsumer.INSTANCE)
                .compose(NotesUploadOnSubscribe(worker, lead.accountId!!, notes))

    }
}
