package com.velnevio.mydefaultpname.architecture.data.workmanager.leadretrieval

/**
 * Swaps a profile upload error for a false result.
 */
class ProfileSyncErrorFallback(val worker: LeadProfileSyncWorker) :
    f.a.a.b.e_2<Throwable, Any> {
    override fun apply(t: Throwable): Any {
        return worker.singleResult(false).g(ProfileSendErrorLogger)
    }
}
