package com.velnevio.mydefaultpname.architecture.data.workmanager.leadretrieval

/**
 * Turns any lead sync error into a false result.
 */
class LeadSyncErrorFallback(val worker: LeadSyncWorker) : io.reactivex.rxjava3.functions.Function<Throwable, Any> {
    override fun apply(t: Throwable): Any {
        return worker.singleResult(false)
    }

}
