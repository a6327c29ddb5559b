package com.velnevio.mydefaultpname.architecture.data.workmanager.leadretrieval

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.ObservableTransformer

/**
 * Maps the tags upload reply, falling back to a false result on error.
 */
class TagsUploadOnSubscribe(val worker: LeadTagsSyncWorker, val leadAccountId: String,
                            val tags: String) :
        ObservableTransformer<Any, Any> {
    override fun apply(upstream: Observable<Any>): ObservableSource<Any> {
        return upstream.concatMap(TagsResponseMapper(worker, leadAccountId, tags))
                .onErrorResumeNext(TagsSyncErrorFallback(worker))
    }

}
