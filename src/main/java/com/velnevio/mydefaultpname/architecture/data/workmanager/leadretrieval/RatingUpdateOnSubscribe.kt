package com.velnevio.mydefaultpname.architecture.data.workmanager.leadretrieval

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.ObservableTransformer

/**
 * Keeps the account id and rating so the local score can be written after the server accepts it.
 */
class RatingUpdateOnSubscribe(val worker: LeadRatingSyncWorker, val leadAccountId: String,
                              val rating: Int) :
        ObservableTransformer<Any, Any> {
    override fun apply(upstream: Observable<Any>): ObservableSource<Any> {
        return upstream.concatMap(RatingResponseMapper(worker, leadAccountId, rating))
                .onErrorResumeNext(RatingSyncErrorFallback(worker))
    }

}
