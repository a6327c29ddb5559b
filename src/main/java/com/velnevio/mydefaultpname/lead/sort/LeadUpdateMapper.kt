package com.velnevio.mydefaultpname.lead.sort

import com.velnevio.mydefaultpname.architecture.data.entity.local.leadretrieval.LeadEntity
import com.velnevio.mydefaultpname.architecture.data.entity.remote.leadretrieval.LeadSubmittedResponse
import f.a.a.b.e_2

/**
 * Mutates and returns the same entity it was constructed with.
 */
internal class LeadUpdateMapper(private val leadEntity: LeadEntity) : e_2<Any?, Any?> {
    override fun apply(any: Any?): Any? {
        val transactionId =
            (any as LeadSubmittedResponse).transactionLeadId
        // The numeric transaction id is stored as a string lead id.
        leadEntity.setLeadId(transactionId.toString())
        return leadEntity
    }
}
