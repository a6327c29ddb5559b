/*
 * Gson model of the JSON response to a submitted lead: action, transaction flag, status and
 * message, plus the lead id under transactionLeadID.
 */
package com.velnevio.mydefaultpname.architecture.data.entity.remote.leadretrieval

import com.google.gson.annotations.SerializedName

data class LeadSubmittedResponse(
    @SerializedName("action")
    val action: String,
    @SerializedName("transactionFlag")
    val transactionFlag: Int,
    @SerializedName("transactionStatus")
    val transactionStatus: String,
    @SerializedName("transactionMessage")
    val transactionMessage: String,
    @SerializedName("transactionLeadID")
    val transactionLeadId: Int
)
