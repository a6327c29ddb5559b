/*
 * Serves as the Gson target for the audio feed: an event ID plus its posters, and only the posters
 * are exposed.
 */
package com.velnevio.mydefaultpname.posters.audio

import com.google.gson.annotations.SerializedName

data class PosterAudioData(
    @SerializedName("eventID")
    private var eventID: Int =0,
    @SerializedName("posters")
    private var posters: ArrayList<Posters> = arrayListOf()
) {
    fun getPosters(): ArrayList<Posters> {
        return posters
    }
}
