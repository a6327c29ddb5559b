/*
 * Serializable holder of one Gson-mapped expo flag, read as false unless the JSON sets it.
 */
package com.velnevio.mydefaultpname.config

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class ExpoSettings : Serializable {
    @SerializedName("isBoothIndexHidden")
    val isBoothIndexHidden: Boolean = false
}
