/*
 * Hands each lead to RatingFetchMapper with at most three uploads at once. Errors are held back
 * until all leads are handled, and results arrive in the order the uploads finish.
 */
package com.velnevio.mydefaultpname.architecture.data.workmanager.leadretrieval

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.ObservableTransformer

// Sends the rating of every lead emitted upstream.
class RatingSyncOnSubscribe(val worker: LeadRatingSyncWorker) :
        ObservableTransformer<Any, Boolean> {
    override fun apply(upstream: Observable<Any>): ObservableSource<Boolean> {
        return upstream.flatMap(RatingFetchMapper(worker), true, 3)
    }

}
