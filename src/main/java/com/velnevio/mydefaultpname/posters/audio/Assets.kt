/*
 * Describes one audio asset of a poster, read from JSON by Gson and passed between components as
 * Parcelable or Serializable.
 */
package com.velnevio.mydefaultpname.posters.audio

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import java.io.Serializable

@Parcelize
data class Assets (

    @SerializedName("audio")
    val audio: Int,
    @SerializedName("audioFile")
    val audioFile: String,
    @SerializedName("captions")
    val captions: String

    ): Parcelable, Serializable
