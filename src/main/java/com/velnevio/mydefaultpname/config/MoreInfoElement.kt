/*
 * One Gson-mapped info entry built on HomeScreenWidget, holding text, html, colors copied from its
 * group and an expanded flag. getInfoElementType classifies the entry by its text, and
 * MoreInfo.matches relies on that type to decide whether the text takes part in filtering.
 */
package com.velnevio.mydefaultpname.config

import com.velnevio.mydefaultpname.home.HomeScreenWidget
import com.google.gson.annotations.SerializedName

import java.io.Serializable

class MoreInfoElement : HomeScreenWidget(), Serializable {
    @SerializedName("text")
    var text: String? = null

    @SerializedName("html")
    var html: String? = null

    // The color fields are copied from the parent MoreInfoData when filtered.
    @SerializedName("backgroundColor")
    var backGroundColor: String? = null

    @SerializedName("foregroundColor")
    var foregroundColor: String? = null

    @SerializedName("bucketBackgroundColor")
    var bucketBackgroundColor: String? = null

    @SerializedName("bucketForegroundColor")
    var bucketForegroundColor: String? = null

    @SerializedName("bucketDividerColor")
    var bucketDividerColor: String? = null

    @SerializedName("isExpanded")
    var isExpanded = false

    fun getInfoElementType(): InfoElementTypes {
        return if (text == null) {
            InfoElementTypes.Action
        } else if (text!!.endsWith(".pdf")) {
            InfoElementTypes.PDF
        } else if (text!!.startsWith("http")) {
            InfoElementTypes.Link
        } else if (action != 0 && text == null) {
            InfoElementTypes.Action
        } else {
            InfoElementTypes.HTML
        }
    }
}
