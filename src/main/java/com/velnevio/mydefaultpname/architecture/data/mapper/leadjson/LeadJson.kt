/*
 * Gson target for a JSON object whose only key, "leadRetrieval", holds the lead.
 */
package com.velnevio.mydefaultpname.architecture.data.mapper.leadjson

import com.google.gson.annotations.SerializedName

data class LeadJson(

    @SerializedName("leadRetrieval")
    val leadRetrieval: LeadRetrieval
)
