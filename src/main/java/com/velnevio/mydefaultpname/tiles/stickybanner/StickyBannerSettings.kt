/*
 * Serializable settings object that Gson maps to and from the JSON key isSunriseSunsetEnabled.
 */
package com.velnevio.mydefaultpname.tiles.stickybanner

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class StickyBannerSettings(
        @SerializedName("isSunriseSunsetEnabled")
        val isSunriseSunsetEnabled: Boolean) : Serializable
