package com.velnevio.mydefaultpname.architecture.data.workmanager.leadretrieval

/**
 * Swaps any tags upload error for a false result, so one failure does not end the sync.
 */
class TagsSyncErrorFallback(val worker: LeadTagsSyncWorker) : io.reactivex.rxjava3.functions.Function<Throwable, Any> {
    override fun apply(t: Throwable): Any {
        return worker.singleResult(false)
                .doOnNext(TagsSendFailureLogger)
    }
}
