/*
 * Hands each raw ResponseBody from the notes call, with the account id and note text, to
 * saveNotesResponse, and emits the LeadRetrievalResponse it produces.
 */
package com.velnevio.mydefaultpname.lead.sort

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.core.SingleTransformer
import okhttp3.ResponseBody

/**
 * Transform the notes remote call response into a [LeadRetrievalResponse]
 */
internal class LeadNotesTransformer(
    private val service: LeadRetrievalRepository,
    private val leadAccountId: String,
    private val notes: String
) : SingleTransformer<ResponseBody, LeadRetrievalResponse> {

  override fun apply(upstream: Single<ResponseBody>): SingleSource<LeadRetrievalResponse> {
    return upstream.flatMap {
      // An upstream failure skips this step and reaches the subscriber unchanged.
      service.saveNotesResponse(leadAccountId, notes, it)
    }
  }
}
