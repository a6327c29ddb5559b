/*
 * Maps each upstream string, with the lead id, list position and notes text fixed at construction,
 * to the result of LeadRetrievalRepository.sendNotes, once per emission.
 */
package com.velnevio.mydefaultpname.lead.sort

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.ObservableTransformer

internal class NotesUpdateTransformer(
    private val owner: LeadRetrievalRepository,
    private val leadId: String?,
    private val position: Int,
    private val notes: String
) : ObservableTransformer<String?, Any?> {
    override fun apply(upstream: Observable<String?>): ObservableSource<Any?> {
        return upstream.map { input -> owner.sendNotes(leadId, position, notes, input) }
    }

}
