/*
 * Pairs a question id with its answers, which start as an empty list that may hold null entries.
 */
package com.velnevio.mydefaultpname.architecture.domain.model.leadretrieval

import java.io.Serializable

data class LeadAnswer (
    val questionId: Int,
    val answers: ArrayList<String?> = ArrayList()
) : Serializable
