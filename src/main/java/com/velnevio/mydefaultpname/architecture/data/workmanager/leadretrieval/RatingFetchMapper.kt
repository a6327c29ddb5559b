package com.velnevio.mydefaultpname.architecture.data.workmanager.leadretrieval

import com.velnevio.mydefaultpname.architecture.data.entity.local.leadretrieval.LeadEntity

/**
 * Uploads one lead's star rating; leadId, stars and accountId must be non-null.
 */
class RatingFetchMapper(val worker: LeadRatingSyncWorker) : f.a.a.b.e_2<Any, Any> {
    override fun apply(t: Any): Any {

        val lead = t as LeadEntity
        return worker.remoteDataSource.downloadLeadsPdf(lead.leadId!!,
                worker.eventId,
                worker.exhibitorId,
                lead.stars!!.toInt())
                .o()
                .s(f.a.a.f.a.b())
                .p(1L)
                .g(RatingSendingLogger)
                .compose(RatingUpdateOnSubscribe(worker, lead.accountId!!, lead.stars!!.toInt()))
    }
}
