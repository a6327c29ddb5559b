/*
 * Turns any failure in a rating upload into worker.singleResult(false) and passes that value to
 * RatingSendErrorLogger.
 */
package com.velnevio.mydefaultpname.architecture.data.workmanager.leadretrieval

import io.reactivex.rxjava3.core.ObservableSource

class RatingSyncErrorFallback(val worker: LeadRatingSyncWorker):io.reactivex.rxjava3.functions.Function<Throwable, ObservableSource<Boolean>> {
    override fun apply(t: Throwable): ObservableSource<Boolean> {
        return worker.singleResult(false)
                .doOnNext(RatingSendErrorLogger.instance)
    }

}
