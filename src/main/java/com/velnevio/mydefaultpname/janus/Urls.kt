package com.velnevio.mydefaultpname.janus

import com.google.gson.annotations.SerializedName

/**
 * updateTimer defaults to 0 when the JSON omits eventListUpdateTimer, and eventEndpoint stays
 * null.
 */
data class Urls(
        @SerializedName("eventList") var eventEndpoint: String? = null,
        @SerializedName("eventListUpdateTimer") var updateTimer: Int = 0)
