/*
 * Routes any upstream error to the repository's handleProfileError, along with the lead given at
 * construction. The Single it returns then takes over the stream.
 */
package com.velnevio.mydefaultpname.lead.sort

import com.velnevio.mydefaultpname.architecture.domain.model.leadretrieval.Lead
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.core.SingleTransformer
import io.reactivex.rxjava3.functions.Function

internal class LeadFailureTransformer(
    private val lead: Lead,
    private val service: LeadRetrievalRepository
) : SingleTransformer<Lead, Boolean> {
  override fun apply(upstream: Single<Lead>): SingleSource<Boolean> {
    // Only the error path is replaced here. The error object is passed on so the repository can
    // choose the outcome.
    return upstream.onErrorResumeNext(
        Function<Throwable, Single<out Boolean>> { error ->
          service.handleProfileError(lead, error)
        }
    )
  }
}
