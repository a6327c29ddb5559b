/*
 * Describes one editor page as Gson maps it from JSON: colour strings for its background, heading
 * and instructions, an optional instructions text, a title, and the subpages shown on it.
 */
package com.velnevio.mydefaultpname.attendees.profileEditor

import com.google.gson.annotations.SerializedName

data class Page(
    @SerializedName("bgHexColor")
    var bgHexColor: String,
    @SerializedName("headingBgHexColor")
    var headingBgHexColor: String,
    @SerializedName("headingFgHexColor")
    var headingFgHexColor: String,
    @SerializedName("instructions")
    var instructions: String?,
    @SerializedName("instructionsFgHexColor")
    var instructionsFgHexColor: String,
    @SerializedName("subpages")
    var subpages: List<Subpage>,
    @SerializedName("title")
    var title: String
)
