package com.velnevio.mydefaultpname.lead.sort

import com.velnevio.mydefaultpname.architecture.domain.model.leadretrieval.Lead
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.core.SingleTransformer

/**
 * Transformer that sets the emitted id on the lead before handing it on
 */
internal class LeadPersistTransformer(private val lead: Lead) : SingleTransformer<String, Lead> {
  override fun apply(upstream: Single<String>): SingleSource<Lead> =
      upstream.map(LeadIdSetter(lead)).doOnSuccess(LeadIdSuccessLogger.INSTANCE)

}
