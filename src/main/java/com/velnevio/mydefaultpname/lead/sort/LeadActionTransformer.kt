/*
 * Reusable Rx step that maps each ResponseBody from a lead action request to the result of
 * LeadRetrievalRepository.handleLeadActionResponse, along with the lead account id and action tag
 * fixed at construction.
 */
package com.velnevio.mydefaultpname.lead.sort

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.ObservableTransformer
import okhttp3.ResponseBody

internal class LeadActionTransformer(
    private val owner: LeadRetrievalRepository, private val
    leadAccountId: String, internal val actionTag: String
) : ObservableTransformer<ResponseBody?, Any?> {
    override fun apply(upstream: Observable<ResponseBody?>): ObservableSource<Any?> {
        return upstream.map { input -> owner.handleLeadActionResponse(leadAccountId, actionTag, input) }
    }

}
