/*
 * Holds one option label that Gson reads from multi-select JSON.
 */
package com.velnevio.mydefaultpname.attendees.profileEditor

import com.google.gson.annotations.SerializedName

data class MultiSelectItem(
    @SerializedName("label")
    var label: String
)
