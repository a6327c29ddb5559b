/*
 * Turns any failure in a profile upload into worker.singleResult(false) and passes that value to
 * ProfileSendErrorLogger.
 */
package com.velnevio.mydefaultpname.architecture.data.workmanager.leadretrieval

import io.reactivex.rxjava3.core.ObservableSource

class ProfileSyncErrorFallback(val worker: LeadProfileSyncWorker) :
    io.reactivex.rxjava3.functions.Function<Throwable, ObservableSource<Boolean>> {
    override fun apply(t: Throwable): ObservableSource<Boolean> {
        return worker.singleResult(false).doOnNext(ProfileSendErrorLogger.instance)
    }
}
