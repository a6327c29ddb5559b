/*
 * Groups a lead with country and pronoun option lists and the config info into one immutable
 * value.
 */
package com.velnevio.mydefaultpname.architecture.domain.model.leadretrieval

import com.velnevio.mydefaultpname.config.ConfigInfo

data class LeadEditData(
    val lead: Lead,
    val countryList: List<String>,
    val pronouns: List<String>,
    val configInfo: ConfigInfo
)
