/*
 * Feeds each profile upload reply to LeadSyncSuccessMapper for this lead, one reply at a time.
 */
package com.velnevio.mydefaultpname.architecture.data.workmanager.leadretrieval

import com.velnevio.mydefaultpname.architecture.data.entity.local.leadretrieval.LeadEntity
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.ObservableTransformer

class ProfileUploadOnSubscribe(val lead: LeadEntity, val worker: LeadProfileSyncWorker) :
        ObservableTransformer<Boolean, Boolean> {
    override fun apply(upstream: Observable<Boolean>): ObservableSource<Boolean> {
        return upstream.concatMap(LeadSyncSuccessMapper(lead, worker))
                .onErrorResumeNext(ProfileSyncErrorFallback(worker))
    }
}
