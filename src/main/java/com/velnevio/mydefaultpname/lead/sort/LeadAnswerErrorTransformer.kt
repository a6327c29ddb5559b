/*
 * An Rx transformer that lets a Single's success pass through unchanged. On any upstream error it
 * continues with the Single that LeadRetrievalRepository.handleQuestionsError returns for this
 * repository, lead account and answer JSON, so subscribers see that Single's outcome instead of
 * the first error.
 */
package com.velnevio.mydefaultpname.lead.sort

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.core.SingleTransformer

class LeadAnswerErrorTransformer(
    private val repository: LeadRetrievalRepository,
    private val leadAccountId: String,
    private val answerJson: String
) : SingleTransformer<Any, Any> {

    override fun apply(upstream: Single<Any>): SingleSource<Any> {
        // Errors are swallowed into handleQuestionsError with the answer JSON so it can decide how
        // to recover.
        return upstream.onErrorResumeNext {
            LeadRetrievalRepository.handleQuestionsError(repository, leadAccountId, answerJson, it)
        }
    }
}
