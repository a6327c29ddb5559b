package com.velnevio.mydefaultpname.presentations.slides

import com.google.gson.annotations.SerializedName

class SlidesData {
    // Filled in by Gson when the slides response is parsed; null when the response has none,
    // which the slide parser reports as no slide data
    @SerializedName("presentations")
    var presentations: ArrayList<SlidePresentationData>? = null
        private set

    /**
     * Equality and the hash depend only on the presentation list.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SlidesData) return false

        if (presentations != other.presentations) return false

        return true
    }

    override fun hashCode(): Int = presentations?.hashCode() ?: 0

    override fun toString(): String = "SlidesData(presentations=$presentations)"
}
