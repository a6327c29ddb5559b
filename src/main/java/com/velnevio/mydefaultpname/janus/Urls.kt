/*
 * Holds the event list URL and its update timer, which defaults to 0.
 */
package com.velnevio.mydefaultpname.janus

import com.google.gson.annotations.SerializedName

data class Urls(
        @SerializedName("eventList") var eventList: String? = null,
        @SerializedName("eventListUpdateTimer") var eventListUpdateTimer: Int = 0)
