/*
 * Holds the external login value and its timer, which defaults to 0.
 */
package com.velnevio.mydefaultpname.janus

import com.google.gson.annotations.SerializedName

data class UserAccount(
        @SerializedName("externalLogin") var externalLogin: String? = null,
        @SerializedName("externalLoginTimer") var externalLoginTimer: Int = 0)
