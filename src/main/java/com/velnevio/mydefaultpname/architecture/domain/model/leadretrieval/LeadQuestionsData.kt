/*
 * Pairs a lead with its questions and config info, and questions defaults to an empty list.
 */
package com.velnevio.mydefaultpname.architecture.domain.model.leadretrieval

import com.velnevio.mydefaultpname.architecture.data.mapper.leadjson.Question
import com.velnevio.mydefaultpname.config.ConfigInfo
import java.io.Serializable

/**
 * Java serialization of this value fails at runtime unless its lead, question and config objects
 * are serializable too.
 */
data class LeadQuestionsData(
    val lead: Lead,
    val questions: List<Question> = emptyList(),
    val configInfo: ConfigInfo
) : Serializable
