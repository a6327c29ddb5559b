/*
 * Copies the transactionLeadId of a LeadSubmittedResponse into the captured LeadEntity's leadId as
 * text. It then returns that same entity, so the entity is changed in place and not copied.
 */
package com.velnevio.mydefaultpname.lead.sort

import com.velnevio.mydefaultpname.architecture.data.entity.local.leadretrieval.LeadEntity
import com.velnevio.mydefaultpname.architecture.data.entity.remote.leadretrieval.LeadSubmittedResponse
import io.reactivex.rxjava3.functions.Function

internal class LeadUpdateMapper(private val leadEntity: LeadEntity) : Function<Any, LeadEntity> {
    override fun apply(any: Any): LeadEntity {
        val transactionId =
            (any as LeadSubmittedResponse).transactionLeadId
        leadEntity.leadId = transactionId.toString()
        return leadEntity
    }
}
