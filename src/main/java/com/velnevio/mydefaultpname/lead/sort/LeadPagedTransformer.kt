/*
 * Maps each upstream string, together with the account id, offset and limit fixed at construction,
 * to the result of LeadRetrievalRepository.sendLeadRating, making one call per emission.
 */
package com.velnevio.mydefaultpname.lead.sort

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.ObservableTransformer

internal class LeadPagedTransformer(
    private val owner: LeadRetrievalRepository, private val accountId:
    String?, private val offset: Int, private val limit: Int
) : ObservableTransformer<String?, Any?> {
    override fun apply(upstream: Observable<String?>): ObservableSource<Any?> {
        return upstream.map { input -> owner.sendLeadRating(accountId, offset, limit, input) }
    }

}
