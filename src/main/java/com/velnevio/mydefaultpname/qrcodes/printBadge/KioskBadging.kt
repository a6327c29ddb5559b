/*
 * Gson model of a kiosk badging response, holding text and background colors, a display duration
 * and a message, all read as strings.
 */
package com.velnevio.mydefaultpname.qrcodes.printBadge

import com.google.gson.annotations.SerializedName

data class KioskBadging(

        @SerializedName("textColor")
        val textColor: String,

        @SerializedName("bgColor")
        val bgColor: String,

        @SerializedName("displayDuration")
        val displayDuration: String,

        @SerializedName("msg")
        val msg: String

)
