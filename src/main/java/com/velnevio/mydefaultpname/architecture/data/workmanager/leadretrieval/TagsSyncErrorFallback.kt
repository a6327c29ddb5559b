/*
 * Turns any failure in a tags upload into worker.singleResult(false) and passes that value to
 * TagsSendFailureLogger.
 */
package com.velnevio.mydefaultpname.architecture.data.workmanager.leadretrieval

import io.reactivex.rxjava3.core.ObservableSource

class TagsSyncErrorFallback(val worker: LeadTagsSyncWorker) : io.reactivex.rxjava3.functions.Function<Throwable, ObservableSource<Boolean>> {
    override fun apply(t: Throwable): ObservableSource<Boolean> {
        return worker.singleResult(false)
                .doOnNext(TagsSendFailureLogger.instance)
    }
}
