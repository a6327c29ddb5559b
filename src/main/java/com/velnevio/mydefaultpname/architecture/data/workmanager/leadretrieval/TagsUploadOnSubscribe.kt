/*
 * Handles each tags upload reply through TagsUpdateMapper, in the order the replies arrive. Any
 * error from upstream or from the mapping becomes the false result of TagsSyncErrorFallback, so
 * the stream does not end with an error.
 */
package com.velnevio.mydefaultpname.architecture.data.workmanager.leadretrieval

import okhttp3.ResponseBody

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.ObservableTransformer

class TagsUploadOnSubscribe(val worker: LeadTagsSyncWorker, val leadAccountId: String,
                            val tags: String) :
        ObservableTransformer<ResponseBody, Boolean> {
    override fun apply(upstream: Observable<ResponseBody>): ObservableSource<Boolean> {
        return upstream.concatMap(TagsUpdateMapper(worker, leadAccountId, tags))
                .onErrorResumeNext(TagsSyncErrorFallback(worker))
    }

}
