/*
 * Wraps the main menu, which Gson reads from the mainMenu key as a SecondaryMenuJson.
 */
package com.velnevio.mydefaultpname.janus

import com.velnevio.mydefaultpname.menu.SecondaryMenuJson
import com.google.gson.annotations.SerializedName

data class JanusMenus(
		@SerializedName("mainMenu") val mainMenu: SecondaryMenuJson
)
