/*
 * Applies k to the upstream with a lambda that passes the captured lead account id and tags, plus
 * the lambda's own argument, to LeadRetrievalRepository.handleTagsError.
 */
package com.velnevio.mydefaultpname.lead.sort

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.ObservableTransformer

internal class LeadTagsTransformer(
    private val owner: LeadRetrievalRepository, private val
    leadAccountId: String, private val tags: String
) : ObservableTransformer<Any?, Any?> {
    override fun apply(upstream: Observable<Any?>): ObservableSource<Any?> {
        return upstream.k { owner.handleTagsError(leadAccountId, tags, it) }
    }

}
