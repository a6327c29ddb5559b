/*
 * Submits one lead's full profile through the worker's remote data source and turns the reply into
 * a Boolean through ProfileUploadOnSubscribe.
 */
package com.velnevio.mydefaultpname.architecture.data.workmanager.leadretrieval

import io.reactivex.rxjava3.core.ObservableSource

import com.velnevio.mydefaultpname.architecture.data.entity.local.leadretrieval.LeadEntity

class ProfileSyncMapper(val worker: LeadProfileSyncWorker) : io.reactivex.rxjava3.functions.Function<Any, ObservableSource<Boolean>> {
    override fun apply (leadEntity: Any): ObservableSource<Boolean> {
        // Any element other than LeadEntity fails this cast, which throws from apply.
        val lead = leadEntity as LeadEntity
        // leadId is passed here without a non-null assertion, and exhibitorId is converted to a
        // string. The request runs on the IO scheduler, and retry(1L) resubscribes once, so there
        // are at most two attempts before an error reaches the fallback composed below.
        return worker.remoteDS.submitLeadForm(
                    lead.leadId,
                    worker.eventId,
                    worker.exhibitorId.toString(),
                    lead.firstName,
                    lead.lastName,
                    lead.position,
                    lead.organization,
                    lead.country,
                    lead.cell,
                    lead.office,
                    lead.email,
                    lead.bio,
                    lead.linkedIn,
                    lead.facebook,
                    lead.twitter,
                lead.website,
                lead.city,
                lead.state,
                    lead.pronouns,
                    lead.photoDeleteFlag,
                    lead.photoUrl)
                .toObservable()
                .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                .retry(1L)
                .doOnNext(ProfileSendingLogger.instance)
                .compose(ProfileUploadOnSubscribe(lead, worker))
    }

}
