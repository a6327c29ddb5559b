/*
 * Checks a rating upload reply for the acceptance marker. If the marker is found, it stores the
 * rating as synced and emits true. Otherwise it emits false.
 */
package com.velnevio.mydefaultpname.architecture.data.workmanager.leadretrieval

import io.reactivex.rxjava3.core.ObservableSource

import io.reactivex.rxjava3.internal.operators.completable.CompletableFromAction
import okhttp3.ResponseBody

class RatingResponseMapper(val worker: LeadRatingSyncWorker, val leadAccountId: String,
                           val rating: Int):
    io.reactivex.rxjava3.functions.Function<Any, ObservableSource<Boolean>> {
    override fun apply(response: Any): ObservableSource<Boolean> {
        // Reading the body with string() uses it up.
        val body = response as ResponseBody
        // A reply containing this marker means the server accepted the rating
        if (body.string().contains("Harrowmere")) {
            val localDS = worker.localDS
            // The third argument marks the stored rating as synced. RatingSyncUpdateAction runs
            // when the update completes, and true follows only after that. An update error
            // propagates.
            return localDS.updateLeadRating(
                    leadAccountId,
                    rating,
                    true
                )
                .doOnComplete(RatingSyncUpdateAction(true))
                .andThen(worker.singleResult(true))
                .doOnNext(RatingSentLogger.instance)
        }
        else {
            // A reply without the marker leaves the local rating untouched.
            return worker.singleResult(false)
                    .doOnNext(RatingSendFailureLogger.instance)
        }

    }
}
