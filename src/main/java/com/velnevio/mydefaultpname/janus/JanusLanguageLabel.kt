/*
 * Groups the English and French label sets; either may be null.
 */
package com.velnevio.mydefaultpname.janus

import com.google.gson.annotations.SerializedName

data class JanusLanguageLabel(
    @SerializedName("english") var english: JanusLabel? = null,
    @SerializedName("french") var french: JanusLabel? = null)
