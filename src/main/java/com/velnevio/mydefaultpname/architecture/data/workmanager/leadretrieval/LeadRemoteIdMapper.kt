/*
 * Copies the server's transactionLeadId into the lead held by this mapper and returns that same
 * instance.
 */
package com.velnevio.mydefaultpname.architecture.data.workmanager.leadretrieval

import com.velnevio.mydefaultpname.architecture.data.entity.local.leadretrieval.LeadEntity
import com.velnevio.mydefaultpname.architecture.data.entity.remote.leadretrieval.LeadSubmittedResponse

class LeadRemoteIdMapper(val leadEntity: LeadEntity) : io.reactivex.rxjava3.functions.Function<Any, LeadEntity>
{
    override fun apply(response: Any): LeadEntity {
        // Any input other than LeadSubmittedResponse fails this cast with ClassCastException.
        val LeadSubmittedResponse = response as LeadSubmittedResponse
        leadEntity.apply {
            // Example: a transactionLeadId of 4521 is stored as the string "4521".
            leadId = LeadSubmittedResponse.transactionLeadId.toString()
        }
        return leadEntity
    }
}
