package com.velnevio.mydefaultpname.architecture.data.workmanager.leadretrieval

class RatingSyncErrorFallback(val worker: LeadRatingSyncWorker):f.a.a.b.e_2<Throwable, Any> {
    override fun apply(t: Throwable): Any {
        return worker.singleResult(false)
                .g(RatingSyncErrorLogger)
    }

}
