/*
 * Holds the UI colour values as plain strings, left unparsed here, with the tag entries in
 * background and foreground pairs.
 */
package com.velnevio.mydefaultpname.config.settings

import com.google.gson.annotations.SerializedName

data class UiProps (
    @SerializedName("statusBarColorRgb")
    val statusBarColorRgb: String,
    @SerializedName("tagsQualifierBackground")
    val tagsQualifierBackground: String,
    @SerializedName("tagsQualifierForeground")
    val tagsQualifierForeground: String,
    @SerializedName("tagsProductBackground")
    val tagsProductBackground: String,
    @SerializedName("tagsProductForeground")
    val tagsProductForeground: String,
    @SerializedName("tagsActionBackground")
    val tagsActionBackground: String,
    @SerializedName("tagsActionForeground")
    val tagsActionForeground: String
)
