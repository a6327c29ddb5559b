/*
 * Runs LeadSyncWorker.syncLead for each upstream lead, one lead at a time.
 */
package com.velnevio.mydefaultpname.architecture.data.workmanager.leadretrieval

import com.velnevio.mydefaultpname.architecture.data.entity.local.leadretrieval.LeadEntity
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.ObservableTransformer

class LeadSyncDispatchOnSubscribe(val worker: LeadSyncWorker) : ObservableTransformer<LeadEntity, LeadEntity> {
    override fun apply(upstream: Observable<LeadEntity>): ObservableSource<LeadEntity> {
        // concatMap subscribes to the next lead's sync only after the previous one completes, so
        // leads are synced in upstream order. The result of syncLead is cast to the expected
        // source type without a check.
        return upstream.concatMap(io.reactivex.rxjava3.functions.Function<LeadEntity, ObservableSource<LeadEntity>> { lead ->
            LeadSyncWorker.syncLead(worker, lead) as ObservableSource<LeadEntity>
        })
    }

}
