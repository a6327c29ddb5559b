/*
 * Feeds the upload result into LeadProfileSyncer for the given lead. A true result triggers the
 * local save and emits true, while a false one becomes an error.
 */
package com.velnevio.mydefaultpname.lead.sort

import com.velnevio.mydefaultpname.architecture.domain.model.leadretrieval.Lead
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.core.SingleTransformer

/**
 * Transformer that executes a profile push to the database
 */
internal class LeadSaveTransformer(
    private val lead: Lead,
    private val leadRepository: LeadRetrievalRepository
) : SingleTransformer<Boolean, Boolean> {

  override fun apply(upstream: Single<Boolean>): SingleSource<Boolean> =
      upstream.flatMap(LeadProfileSyncer(lead, leadRepository))
}
