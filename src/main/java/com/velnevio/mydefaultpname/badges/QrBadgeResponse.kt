/*
 * Gson-mapped reply to a badge submission. Outside the class, only the message can be read.
 */
package com.velnevio.mydefaultpname.badges

import com.google.gson.annotations.SerializedName

data class QrBadgeResponse(

        @SerializedName("action")
        private val action: String,

        @SerializedName("transactionStatus")
        private val transactionStatus: Int,

        @SerializedName("transactionMessage")
        val transactionMessage: String
)
