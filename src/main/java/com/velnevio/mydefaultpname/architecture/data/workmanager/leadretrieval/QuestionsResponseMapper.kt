/*
 * Decides from a questions upload reply whether the answers were accepted. If so, it stores them
 * as synced and emits true. Otherwise it emits false.
 */
package com.velnevio.mydefaultpname.architecture.data.workmanager.leadretrieval

import io.reactivex.rxjava3.core.ObservableSource

import okhttp3.ResponseBody

class QuestionsResponseMapper(val worker: LeadQuestionsSyncWorker, val leadAccountId: String,
                              val answerJson: String) :
        io.reactivex.rxjava3.functions.Function<Any, ObservableSource<Boolean>> {
    override fun apply(response: Any): ObservableSource<Boolean> {
        // The whole body is read into a string here, which uses up the body so it cannot be read
        // again.
        val body = response as ResponseBody
        // A reply containing this marker means the server accepted the answers
        if (body.string().contains("Harrowmere")) {
                // The answers are stored with a synced flag of true. QuestionsSyncFlagUpdater runs
                // when the update completes, and true is emitted only after that. A failed update
                // propagates as an error.
                return worker.localDS
                        .updateQuestions(leadAccountId, answerJson, true)
                        .doOnComplete(QuestionsSyncFlagUpdater(true))
                        .andThen(worker.singleResult(true))
                        .doOnNext(QuestionsSentConsumer.INSTANCE)

        } else return worker.singleResult(false)
                            .doOnNext(QuestionsSendErrorConsumer.INSTANCE)
    }

}
