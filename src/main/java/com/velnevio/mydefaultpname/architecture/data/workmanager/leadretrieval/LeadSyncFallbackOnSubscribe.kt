/*
 * Ends a lead sync stream with worker.singleResult(false) in place of an error. Items emitted
 * before the failure still pass through unchanged.
 */
package com.velnevio.mydefaultpname.architecture.data.workmanager.leadretrieval

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.ObservableTransformer

class LeadSyncFallbackOnSubscribe(val worker: LeadSyncWorker) : ObservableTransformer<Any, Any> {
    override fun apply(upstream: Observable<Any>): ObservableSource<Any> {
        return upstream.onErrorResumeNext(LeadSyncErrorFallback(worker))
    }

}
