/*
 * Serves as the zip function in GetLeadWithQuestionsUseCase, turning a lead and its questions into
 * LeadProfileData.
 */
package com.velnevio.mydefaultpname.leadretrieval.usecase

import com.velnevio.mydefaultpname.EventScribeApplication
import com.velnevio.mydefaultpname.architecture.data.mapper.leadjson.Question
import com.velnevio.mydefaultpname.architecture.domain.model.leadretrieval.Lead
import com.velnevio.mydefaultpname.architecture.domain.model.leadretrieval.LeadProfileData
import io.reactivex.rxjava3.functions.BiFunction

// Combines a lead and the question list with the current event and exhibitor/staff ids.
object LeadWithQuestionsMapper : BiFunction<Lead, List<Question>, LeadProfileData> {
    /**
     * The event, exhibitor and staff ids are read from application-wide state at each call. The
     * result therefore reflects the account that is current when zip fires, not when execute was
     * called.
     */
    override fun apply(lead: Lead, questions: List<Question>): LeadProfileData {
        val eventId = EventScribeApplication.getAppInfo().eventID
        val exhibitorId = EventScribeApplication.getAccountDetails().leadJsonObject.leadRetrieval.exhibitorID
        val staffId = EventScribeApplication.getAccountDetails().leadJsonObject.leadRetrieval.staffID
        // The exhibitor and staff ids are passed on as strings via toString.
        return LeadProfileData(lead, questions, eventId, exhibitorId.toString(), staffId.toString())
    }
}
