/*
 * Error fallback for the notes sync: whatever the Throwable, it replaces the failure with a single
 * false result and logs it.
 */
package com.velnevio.mydefaultpname.architecture.data.workmanager.leadretrieval

import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

class NotesErrorFallback(val worker: LeadNotesSyncWorker) :
    Function<Throwable, ObservableSource<Boolean>> {
    override fun apply(t: Throwable): ObservableSource<Boolean> =
        worker
            .singleResult(false)
            .doOnNext(NotesSendErrorConsumer.INSTANCE)
}
