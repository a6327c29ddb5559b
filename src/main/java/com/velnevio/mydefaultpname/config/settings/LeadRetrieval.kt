/*
 * Groups the four settings blocks that Gson reads from the labels, uiProps, links and general JSON
 * objects, each into its own nested class.
 */
package com.velnevio.mydefaultpname.config.settings

import com.google.gson.annotations.SerializedName

data class LeadRetrieval (
    @SerializedName("labels")
    val labels: Labels,
    @SerializedName("uiProps")
    val uiProps: UiProps,
    @SerializedName("links")
    val links: Links,
    @SerializedName("general")
    val general: General
)
