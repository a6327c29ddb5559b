/*
 * Holds the general settings block, where rescanTime and showLicenseSetting both arrive as JSON
 * integers.
 */
package com.velnevio.mydefaultpname.config.settings

import com.google.gson.annotations.SerializedName

data class General (
    @SerializedName("rescanTime")
    val rescanTime: Int,
    @SerializedName("showLicenseSetting")
    val showLicenseSetting: Int
)
