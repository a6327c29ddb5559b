/*
 * Applies k to the upstream with a lambda that passes the captured lead index and scan date, plus
 * the lambda's own argument, to LeadRetrievalRepository.handleScanException.
 */
package com.velnevio.mydefaultpname.lead.sort

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.ObservableTransformer

internal class LeadDateScanTransformer(
    private val owner: LeadRetrievalRepository, private val
    leadIndex: Int, private val leadDateScanned: String
) : ObservableTransformer<Any?, Any?> {
    override fun apply(upstream: Observable<Any?>): ObservableSource<Any?> {
        return upstream.k { owner.handleScanException(leadIndex, leadDateScanned, it) }
    }
}
