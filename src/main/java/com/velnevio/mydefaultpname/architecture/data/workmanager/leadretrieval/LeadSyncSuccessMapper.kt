/*
 * Acts on the Boolean outcome of a profile upload. On true it marks the lead synced, saves it and
 * emits true. On false it emits false. Both paths log.
 */
package com.velnevio.mydefaultpname.architecture.data.workmanager.leadretrieval

import io.reactivex.rxjava3.core.ObservableSource

import com.velnevio.mydefaultpname.architecture.data.entity.local.leadretrieval.LeadEntity
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.internal.operators.observable.ObservableIgnoreElementsCompletable
import io.reactivex.rxjava3.internal.operators.observable.ObservableJust

class LeadSyncSuccessMapper(val lead: LeadEntity, val worker: LeadProfileSyncWorker) :
        io.reactivex.rxjava3.functions.Function<Any, ObservableSource<Boolean>> {
    override fun apply(t: Any): ObservableSource<Boolean> {
        val success = t as Boolean
        if (success) {
            // The flag is set on the shared lead object before the save starts, so it stays set
            // even if the save fails.
            lead.sync = true
            val leadObservable: Observable<LeadEntity> = ObservableJust(lead)
            val syncedLead = leadObservable.compose(LeadSyncOnSubscribe(worker))
            // Elements from the save are discarded. true is emitted only after the save completes,
            // and a save error skips it and propagates instead.
            return ObservableIgnoreElementsCompletable(syncedLead)
                    .andThen(worker.singleResult(true))
                    .doOnNext(ProfileSentLogger.instance)
        } else {

            return worker.singleResult(false)
                    .doOnNext(ProfileSendFailureLogger.instance)
        }

    }

}
