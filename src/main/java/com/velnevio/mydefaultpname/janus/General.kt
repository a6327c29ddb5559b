/*
 * Holds general settings that Gson reads from JSON, including the home screen tile grid.
 */
package com.velnevio.mydefaultpname.janus

import com.velnevio.mydefaultpname.home.HomeScreenGrid
import com.google.gson.annotations.SerializedName

/**
 * The day counts are strings, not numbers. The grid is read from the menuAction127TileScreenJSON
 * key and may be null.
 */
data class General(
        @SerializedName("upComingEventsDaysAhead") var upComingEventsDaysAhead: String? = "0",
        @SerializedName("upComingEventsDaysBehind") var upComingEventsDaysBehind: String? = "0",
        @SerializedName("menuAction127TileScreenJSON")  val grid: HomeScreenGrid? = null)
