/*
 * Feeds each emitted string, with the account id, page number and answer JSON, into
 * sendLeadQuestions, and that Single's LeadRetrievalResponse becomes the result.
 */
package com.velnevio.mydefaultpname.lead.sort

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.core.SingleTransformer

/**
 * Transform the answer remote call response into a [LeadRetrievalResponse]
 */
internal class LeadAnswerTransformer(
    private val service: LeadRetrievalRepository,
    private val leadAccountId: String?,
    private val pageNumber: Int,
    private val answerJson: String
) : SingleTransformer<String, LeadRetrievalResponse> {

  override fun apply(upstream: Single<String>): SingleSource<LeadRetrievalResponse> {
    // If upstream fails, flatMap never runs and the error passes through unchanged. leadAccountId
    // may be null.
    return upstream.flatMap {
      service.sendLeadQuestions(leadAccountId, pageNumber, answerJson, it)
    }
  }
}
