/*
 * Holds colour strings for backgrounds, navigation, menus and buttons. Gson fills it from JSON,
 * and each @SerializedName maps a short key such as navBgHexColor to a longer property name.
 */
package com.velnevio.mydefaultpname.janus

import com.google.gson.annotations.SerializedName

/**
 * Every property defaults to null. A colour missing from the JSON therefore stays null, and code
 * that reads it has to handle that case.
 */
data class Appearance(
        @SerializedName("bgHexColor") var backgroundHexColor: String? = null,
        @SerializedName("navBgHexColor") var navigationBackgroundHexColor: String? = null,
        @SerializedName("navFgHexColor") var navigationForegroundHexColor: String? = null,
        @SerializedName("menuBgHexColor") var menuBgHexColor: String? = null,
        @SerializedName("menuFgHexColor") var menuFgHexColor: String? = null,
        @SerializedName("btnHexColor") var buttonHexColor: String? = null,
        @SerializedName("btnTextHexColor") var buttonTextHexColor: String? = null,
        @SerializedName("btnIconHexColor") var buttonIconHexColor: String? = null
)
