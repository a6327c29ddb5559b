package com.velnevio.mydefaultpname.architecture.data.workmanager.leadretrieval

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.ObservableTransformer

class LeadSyncOnSubscribe(val worker: LeadSyncWorker) : ObservableTransformer<Any, Any> {
    override fun apply(upstream: Observable<Any>): ObservableSource<Any> {
        // Saves each lead, then runs the success consumer and the callback.
        return upstream.concatMap(LeadSaveMapper(worker))
                .doOnNext(LeadUpdateSuccessConsumer)
                .f(LeadSyncCallback)
    }

}
