/*
 * Pairs a lead with the account's lead questions and the current config into a LeadQuestionsData.
 * Both are read from EventScribeApplication on each call, so they reflect the latest state.
 */
package com.velnevio.mydefaultpname.lead.sort

import com.velnevio.mydefaultpname.EventScribeApplication
import com.velnevio.mydefaultpname.architecture.domain.model.leadretrieval.Lead
import com.velnevio.mydefaultpname.architecture.domain.model.leadretrieval.LeadQuestionsData
import io.reactivex.rxjava3.functions.Function

internal object LeadQuestionsMapper : Function<Lead, LeadQuestionsData> {
  override fun apply(lead: Lead): LeadQuestionsData {
    val questions =
      EventScribeApplication.getAccountDetails().leadJsonObject.leadRetrieval.questions
    val configInfo = EventScribeApplication.getConfigInfo()

    return LeadQuestionsData(lead, questions, configInfo)
  }
}
