/*
 * Turns each server reply to a lead submission into the lead held by this transformer, now
 * carrying the server-assigned id, and then hands that lead to
 * ServerLeadIdAssignConsumer.INSTANCE.
 */
package com.velnevio.mydefaultpname.architecture.data.workmanager.leadretrieval

import com.velnevio.mydefaultpname.architecture.data.entity.local.leadretrieval.LeadEntity
import com.velnevio.mydefaultpname.architecture.data.entity.remote.leadretrieval.LeadSubmittedResponse
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.ObservableTransformer

class LeadEntitySaveOnSubscribe(val leadEntity: LeadEntity) : ObservableTransformer<LeadSubmittedResponse, LeadEntity> {
    override fun apply(upstream: Observable<LeadSubmittedResponse>): ObservableSource<LeadEntity> {
        // The mapper changes and re-emits the same leadEntity for every reply, so several replies
        // would overwrite its leadId in turn.
        return upstream.map(LeadRemoteIdMapper(leadEntity))
                .doOnNext(ServerLeadIdAssignConsumer.INSTANCE)
    }

}
