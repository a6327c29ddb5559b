package com.velnevio.mydefaultpname.architecture.data.workmanager.leadretrieval

class RatingSyncErrorFallback(val worker: LeadRatingSyncWorker):io.reactivex.rxjava3.functions.Function<Throwable, Any> {
    override fun apply(t: Throwable): Any {
        return worker.singleResult(false)
                .doOnNext(RatingSyncErrorLogger)
    }

}
