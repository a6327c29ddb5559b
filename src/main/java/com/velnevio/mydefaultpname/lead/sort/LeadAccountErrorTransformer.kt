package com.velnevio.mydefaultpname.lead.sort

import com.velnevio.mydefaultpname.architecture.domain.model.leadretrieval.LeadListData
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.core.SingleTransformer
import io.reactivex.rxjava3.functions.Function

/**
 * Transformer that resumes an error chain through the repository for the given lead account and page number
 */
internal class LeadAccountErrorTransformer(
    private val service: LeadRetrievalRepository,
    private val leadAccountId: String,
    private val pageNumber: Int
) : SingleTransformer<LeadListData, LeadListData> {

  override fun apply(upstream: Single<LeadListData>): SingleSource<LeadListData> {
    return upstream.onErrorResumeNext(
        Function<Throwable, Single<LeadListData>> {
          // Every upstream error, of any type, is handed to the repository, which decides the
          // replacement result for this account and page.
          service.handleRatingError(leadAccountId, pageNumber, it)
        }
    )
  }
}
