/*
 * Root of the profile editor config from JSON: an integer mode and its pages.
 */
package com.velnevio.mydefaultpname.attendees.profileEditor

import com.google.gson.annotations.SerializedName

data class ProfileEditorData(
    @SerializedName("mode")
    val mode: Int,
    @SerializedName("pages")
    val pages: List<Page>
) {

    /**
     * Gives mode 0 and an empty page list.
     */
    constructor() : this(0, listOf())
}
