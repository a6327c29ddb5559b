/*
 * Describes ribbon configuration read by Gson: the JSON keys "Fun", "Professional" and "Exclusive"
 * each map to a list of Ribbon items, and every item carries an id, image URL and title.
 */
package com.velnevio.mydefaultpname.config.ribbon

import com.google.gson.annotations.SerializedName

data class RibbonConfigData(
    @SerializedName("Fun") private val funRibbons: List<Ribbon> = emptyList(),
    @SerializedName("Professional") private val professionalRibbons: List<Ribbon> = emptyList(),
    @SerializedName("Exclusive") private val exclusiveRibbons: List<Ribbon> = emptyList(),
) {
    fun getFunRibbons() = funRibbons
    fun getProfessionalRibbons() = professionalRibbons
    fun getExclusiveRibbons() = exclusiveRibbons
}

data class Ribbon (
    @SerializedName("id") val id: Int,
    @SerializedName("imageUrl") val imageUrl: String,
    @SerializedName("title") val title: String,
) {
    /**
     * Read-only aliases that return id and imageUrl unchanged; title has none.
     */
    val idValue: Int
        get() = id

    val imageUrlValue: String
        get() = imageUrl
}
