package com.velnevio.mydefaultpname.architecture.data.workmanager.leadretrieval

import com.velnevio.mydefaultpname.architecture.data.entity.local.leadretrieval.LeadEntity

/**
 * Uploads one lead's star rating; leadId, stars and accountId must be non-null.
 */
class RatingFetchMapper(val worker: LeadRatingSyncWorker) : io.reactivex.rxjava3.functions.Function<Any, Any> {
    override fun apply(t: Any): Any {

        val lead = t as LeadEntity
        return worker.remoteDataSource.downloadLeadsPdf(lead.leadId!!,
                worker.eventId,
                worker.exhibitorId,
                lead.stars!!.toInt())
                .toObservable()
                .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                .retry(1L)
                .doOnNext(RatingSendingLogger)
                .compose(RatingUpdateOnSubscribe(worker, lead.accountId!!, lead.stars!!.toInt()))
    }
}
