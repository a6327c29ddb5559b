/*
 * Handles each rating upload reply through RatingResponseMapper, one at a time. Errors from the
 * request, its retry or the local update become the false result of RatingSyncErrorFallback.
 */
package com.velnevio.mydefaultpname.architecture.data.workmanager.leadretrieval

import okhttp3.ResponseBody

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.ObservableTransformer

class RatingUpdateOnSubscribe(val worker: LeadRatingSyncWorker, val leadAccountId: String,
                              val rating: Int) :
        ObservableTransformer<ResponseBody, Boolean> {
    override fun apply(upstream: Observable<ResponseBody>): ObservableSource<Boolean> {
        return upstream.concatMap(RatingResponseMapper(worker, leadAccountId, rating))
                .onErrorResumeNext(RatingSyncErrorFallback(worker))
    }

}
