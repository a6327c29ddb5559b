/*
 * Replaces any error in a lead sync stream with worker.singleResult(false) and ignores the
 * throwable itself.
 */
package com.velnevio.mydefaultpname.architecture.data.workmanager.leadretrieval

import io.reactivex.rxjava3.core.ObservableSource

class LeadSyncErrorFallback(val worker: LeadSyncWorker) : io.reactivex.rxjava3.functions.Function<Throwable, ObservableSource<Boolean>> {
    override fun apply(t: Throwable): ObservableSource<Boolean> {
        return worker.singleResult(false)
    }

}
