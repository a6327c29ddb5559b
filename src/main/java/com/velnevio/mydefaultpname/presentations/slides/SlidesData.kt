package com.velnevio.mydefaultpname.presentations.slides

import com.google.gson.annotations.SerializedName

class SlidesData {
    // Filled in by Gson when the slides response is parsed
    @SerializedName("presentations")
    lateinit var presentations: ArrayList<SlidePresentationData>
        private set

    /**
     * Equality and the hash depend only on the presentation list. Both throw if presentations was
     * never assigned, because reading an unset lateinit property fails.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SlidesData) return false

        if (presentations != other.presentations) return false

        return true
    }

    override fun hashCode(): Int = presentations.hashCode()

    /**
     * Also reads presentations, so it fails before parsing has filled it.
     */
    override fun toString(): String = "SlidesData(presentations=$presentations)"
}
