package com.velnevio.mydefaultpname.architecture.data.workmanager.leadretrieval

/**
 * Swaps a profile upload error for a false result.
 */
class ProfileSyncErrorFallback(val worker: LeadProfileSyncWorker) :
    io.reactivex.rxjava3.functions.Function<Throwable, Any> {
    override fun apply(t: Throwable): Any {
        return worker.singleResult(false).doOnNext(ProfileSendErrorLogger)
    }
}
