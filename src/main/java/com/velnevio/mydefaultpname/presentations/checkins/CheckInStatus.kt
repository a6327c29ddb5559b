/*
 * Holds check-in progress read by Gson, where key progresspercent fills progressPercentage.
 */
package com.velnevio.mydefaultpname.presentations.checkins

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class CheckInStatus(
    @SerializedName("progress") var progress: String,
    @SerializedName("progresspercent") var progressPercentage: String
) : Serializable {
    /**
     * Joins both values with one space, so "3/5" and "60%" give "3/5 60%".
     */
    override fun toString(): String {
        return String.format("%s %s", progress, progressPercentage)
    }
}
