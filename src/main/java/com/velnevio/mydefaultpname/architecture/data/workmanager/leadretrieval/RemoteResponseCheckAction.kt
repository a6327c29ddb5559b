/*
 * Rejects a lead submission reply by throwing with the server's message when the flag is 0 or the
 * lead id is not positive.
 */
package com.velnevio.mydefaultpname.architecture.data.workmanager.leadretrieval

import com.velnevio.mydefaultpname.architecture.data.entity.remote.leadretrieval.LeadSubmittedResponse

class RemoteResponseCheckAction(val response: LeadSubmittedResponse):
        io.reactivex.rxjava3.functions.Action {
    override fun run() {
        // Example: a flag of 1 with an id of 0 still throws.
        if (response.transactionFlag == 0 || response.transactionLeadId <= 0)
            throw Exception(response.transactionMessage)
    }

}
