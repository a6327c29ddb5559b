/*
 * Checks a lead submission response and fails with its transactionMessage when transactionFlag is
 * 0 or transactionLeadId is not positive, for example flag 1 with id 0.
 */
package com.velnevio.mydefaultpname.lead.sort

import com.velnevio.mydefaultpname.architecture.data.entity.remote.leadretrieval.LeadSubmittedResponse
import io.reactivex.rxjava3.functions.Action

internal class ResponseCheckAction(private val response: LeadSubmittedResponse) : Action {

  override fun run() {
    if (response.transactionFlag == 0 || response.transactionLeadId <= 0) {
      throw Exception(response.transactionMessage)
    }
  }

}
