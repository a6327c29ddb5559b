/*
 * Handles each questions upload reply through QuestionsResponseMapper, in the order the replies
 * arrive. Any upstream or mapping error is replaced by the result of QuestionsErrorFallback.
 */
package com.velnevio.mydefaultpname.architecture.data.workmanager.leadretrieval

import okhttp3.ResponseBody

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.ObservableTransformer

class QuestionsUploadOnSubscribe(val worker: LeadQuestionsSyncWorker, val leadAccountId: String,
                                 val answerJson: String) :
        ObservableTransformer<ResponseBody, Boolean> {
    override fun apply(upstream: Observable<ResponseBody>): ObservableSource<Boolean> {
        // The fallback sits after the mapping, so it also catches a failed local update, not only
        // a failed request.
        return upstream.concatMap(QuestionsResponseMapper(worker, leadAccountId, answerJson))
                .onErrorResumeNext(QuestionsErrorFallback(worker))
    }

}
