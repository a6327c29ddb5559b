/*
 * Maps a notes upload reply to a Boolean through NotesUpdateMapper. Any error up to that point,
 * including a failure of the request itself, is replaced by the result of NotesErrorFallback.
 */
package com.velnevio.mydefaultpname.architecture.data.workmanager.leadretrieval

import okhttp3.ResponseBody

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.ObservableTransformer

class NotesUploadOnSubscribe(val worker: LeadNotesSyncWorker, val leadAccountId: String, val notes:String) :
        ObservableTransformer<ResponseBody, Boolean> {
    override fun apply(upstream: Observable<ResponseBody>): ObservableSource<Boolean> {
        // concatMap handles the replies one at a time, in the order they arrive.
        return upstream.concatMap(NotesUpdateMapper(worker, leadAccountId, notes))
                .onErrorResumeNext(NotesErrorFallback(worker))
    }

}
