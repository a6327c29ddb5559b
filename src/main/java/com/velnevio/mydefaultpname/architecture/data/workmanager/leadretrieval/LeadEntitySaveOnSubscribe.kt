package com.velnevio.mydefaultpname.architecture.data.workmanager.leadretrieval

import com.velnevio.mydefaultpname.architecture.data.entity.local.leadretrieval.LeadEntity
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.ObservableTransformer

/**
 * Copies the server's lead id onto the lead, then passes the updated lead on.
 */
class LeadEntitySaveOnSubscribe(val leadEntity: LeadEntity) : ObservableTransformer<Any, Any> {
    override fun apply(upstream: Observable<Any>): ObservableSource<Any> {
        return upstream.map(LeadRemoteIdMapper(leadEntity))
                .doOnNext(ServerLeadIdAssignConsumer)
    }

}
