/*
 * Gson model of one track whose id, profile flag and title stay private, read through getters,
 * defaulting to 0, 0 and empty string.
 */
package com.velnevio.mydefaultpname.config.tracks

import com.google.gson.annotations.SerializedName

data class TrackItem (
    @SerializedName("id") private var id: Int = 0,
    @SerializedName("profileFlag") private var profileFlag: Int = 0,
    @SerializedName("title") private var title: String = ""
) {
    fun getId(): Int {
        return id
    }

    fun getProfileFlag(): Int {
        return profileFlag
    }
    fun getTitle(): String {
        return title
    }
}
