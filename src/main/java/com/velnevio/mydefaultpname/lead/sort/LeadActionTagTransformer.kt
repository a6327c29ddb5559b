/*
 * Chains the upstream String into a repository call. flatMap hands each emitted string, with the
 * stored account id, page number and action tag, to sendLeadTags.
 */
package com.velnevio.mydefaultpname.lead.sort

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.core.SingleTransformer

/**
 * Transform the remote call to send an action tag
 */
internal class LeadActionTagTransformer(
    private val service: LeadRetrievalRepository,
    private val leadAccountId: String?,
    private val pageNumber: Int,
    private val actionTag: String
) : SingleTransformer<String, LeadRetrievalResponse> {

  override fun apply(upstream: Single<String>): SingleSource<LeadRetrievalResponse> {
    return upstream.flatMap {
      // leadAccountId may be null and is forwarded unchanged. An upstream error skips this call.
      service.sendLeadTags(leadAccountId, pageNumber, actionTag, it)
    }
  }
}
