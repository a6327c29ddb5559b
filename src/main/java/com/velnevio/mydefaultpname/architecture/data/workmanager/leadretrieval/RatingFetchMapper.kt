/*
 * Sends one lead's star rating through the worker's remote data source and turns the reply into a
 * Boolean through RatingUpdateOnSubscribe.
 */
package com.velnevio.mydefaultpname.architecture.data.workmanager.leadretrieval

import io.reactivex.rxjava3.core.ObservableSource

import com.velnevio.mydefaultpname.architecture.data.entity.local.leadretrieval.LeadEntity

class RatingFetchMapper(val worker: LeadRatingSyncWorker) : io.reactivex.rxjava3.functions.Function<Any, ObservableSource<Boolean>> {
    override fun apply(t: Any): ObservableSource<Boolean> {

        val lead = t as LeadEntity
        // leadId, stars and accountId are asserted non-null, so a lead missing any of them throws
        // from apply. The same stars value, converted to Int, is both sent and later stored.
        return worker.remoteDS.sendRating(lead.leadId!!,
                worker.eventId,
                worker.exhibitorId,
                lead.stars!!.toInt())
                .toObservable()
                .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                .retry(1L)
                .doOnNext(RatingSendingLogger.instance)
                .compose(RatingUpdateOnSubscribe(worker, lead.accountId!!, lead.stars!!.toInt()))
    }
}
