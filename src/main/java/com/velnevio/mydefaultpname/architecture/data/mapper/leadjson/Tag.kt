/*
 * Holds one tag of a lead as an ID, a type and its text, mapped by Gson.
 */
package com.velnevio.mydefaultpname.architecture.data.mapper.leadjson

import com.google.gson.annotations.SerializedName

data class Tag(
    @SerializedName("tagID")
    val tagID: Int,
    @SerializedName("tagType")
    val tagType: String,
    @SerializedName("tagText")
    val tagText: String
)
