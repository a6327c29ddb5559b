/*
 * Holds the text strings of the lead-retrieval settings, one per JSON key, each filled by Gson
 * through its SerializedName.
 */
package com.velnevio.mydefaultpname.config.settings

import com.google.gson.annotations.SerializedName

data class Labels (
    @SerializedName("scanHead")
    val scanHead: String,
    @SerializedName("informationHtml")
    val informationHtml: String,
    @SerializedName("checkinNoInternetHelp")
    val checkinNoInternetHelp: String,
    @SerializedName("Qualifier")
    val qualifier: String,
    @SerializedName("Product")
    val product: String,
    @SerializedName("Action")
    val action: String,
    @SerializedName("getLicenseTitle")
    val getLicenseTitle: String,
    @SerializedName("getLicenseInstructions")
    val getLicenseInstructions: String,
    @SerializedName("getLicenseButtonTitle")
    val getLicenseButtonTitle: String
)
