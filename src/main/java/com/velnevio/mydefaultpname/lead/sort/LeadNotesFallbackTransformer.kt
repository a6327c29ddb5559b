/*
 * Recovers a failed Single by passing its error, with the account id and notes given at
 * construction, to LeadRetrievalRepository.handleNotesError, whose Single then replaces it;
 * successful values pass through untouched.
 */
package com.velnevio.mydefaultpname.lead.sort

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.core.SingleTransformer

class LeadNotesFallbackTransformer(
    private val repository: LeadRetrievalRepository,
    private val leadAccountId: String,
    private val notes: String
) : SingleTransformer<Any, Any> {

    override fun apply(upstream: Single<Any>): SingleSource<Any> {
        return upstream.onErrorResumeNext { LeadRetrievalRepository.handleNotesError(repository, leadAccountId, notes, it) }
    }
}
