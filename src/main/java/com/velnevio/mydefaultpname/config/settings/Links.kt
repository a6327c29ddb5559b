/*
 * Holds the two URL strings, summaryUrl and statsUrl, from the links object.
 */
package com.velnevio.mydefaultpname.config.settings

import com.google.gson.annotations.SerializedName

data class Links (
    @SerializedName("summaryUrl")
    val summaryUrl: String,
    @SerializedName("statsUrl")
    val statsUrl: String
)
