/*
 * Turns a Single of a raw response body into the result of saving question answers. Each body goes
 * to LeadRetrievalRepository.saveQuestionsResponse, together with the account id and answer JSON
 * given at construction, and the Single that call returns replaces the upstream value.
 */
package com.velnevio.mydefaultpname.lead.sort

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.core.SingleTransformer
import okhttp3.ResponseBody

class LeadAnswerResponseTransformer(
    private val repository: LeadRetrievalRepository,
    private val leadAccountId: String,
    private val answerJson: String
) : SingleTransformer<ResponseBody, Any> {

    override fun apply(upstream: Single<ResponseBody>): SingleSource<Any> {
        return upstream.flatMap {
            LeadRetrievalRepository.saveQuestionsResponse(repository, leadAccountId, answerJson, it)
        }
    }
}
