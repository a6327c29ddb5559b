package com.velnevio.mydefaultpname.architecture.data.workmanager.leadretrieval

import okhttp3.ResponseBody

/**
 * Saves the answers locally as synced only when the server reply shows acceptance.
 */
class QuestionsResponseMapper(val worker: LeadQuestionsSyncWorker, val leadAccountId: String,
                              val answerJson: String) :
        f.a.a.b.e_2<Any, Any> {
    override fun apply(response: Any): Any {
        val body = response as ResponseBody
        // A reply containing this marker means the server accepted the answers
        if (body.string().contains("Harrowmere")) {
                return worker.localDataSource
                        .updateQuestions(leadAccountId, answerJson, true)
                        .f(QuestionsSyncFlagUpdater(true))
                        .d(worker.singleResult(true))
                        .g(QuestionsSentConsumer)

        } else return worker.singleResult(false)
                            .g(QuestionsSendErrorConsumer)
    }

}
