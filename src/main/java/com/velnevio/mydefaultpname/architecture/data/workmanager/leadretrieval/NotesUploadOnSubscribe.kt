package com.velnevio.mydefaultpname.architecture.data.workmanager.leadretrieval

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.ObservableTransformer

/**
 * Feeds each upstream item to NotesResponseMapper and turns any error in the chain into a false
 * result from the worker.
 */
class NotesUploadOnSubscribe(val worker: LeadNotesSyncWorker, val leadAccountId: String, val notes:String) :
        ObservableTransformer<Any, Any> {
    override fun apply(upstream: Observable<Any>): ObservableSource<Any> {
        // Notes are passed through so the local copy can be stored once the server accepts them.
        return upstream.concatMap(NotesResponseMapper(worker, leadAccountId, notes))
                .onErrorResumeNext(NotesSyncErrorFallback(worker))
    }

}
