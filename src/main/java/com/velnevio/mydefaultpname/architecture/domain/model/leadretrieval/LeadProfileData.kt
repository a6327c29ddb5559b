/*
 * Groups a lead with its questions and the event, exhibitor and staff ids, all of which are
 * required strings.
 */
package com.velnevio.mydefaultpname.architecture.domain.model.leadretrieval

import com.velnevio.mydefaultpname.architecture.data.mapper.leadjson.Question

data class LeadProfileData(
    val lead: Lead,
    val questions: List<Question>,
    val eventId: String,
    val exhibitorId: String,
    val staffId: String
)
