/*
 * One Gson-loaded group of MoreInfoElement items, with its own title and five color strings.
 * getAllElementsFiltered keeps the elements that pass MoreInfo.matches and writes the group's
 * colors onto each one it keeps. The kept items are the same objects held in elements, so the
 * colors also land on this group's stored elements, and later reads of those elements see them.
 */
package com.velnevio.mydefaultpname.config

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class MoreInfoData : Serializable {
    @SerializedName("id")
    var id: Int = 0

    @SerializedName("elements")
    var elements: ArrayList<MoreInfoElement>? = null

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

    @SerializedName("title")
    var title: String? = null

    fun getAllElementsFiltered(filterText: String) : ArrayList<MoreInfoElement> {
        // Throws when elements is null; an empty list gives an empty result.
        return elements!!.filterTo(ArrayList()) { MoreInfo.matches(filterText, it) }.apply {
            forEach {
                it.backGroundColor = backGroundColor
                it.foregroundColor = foregroundColor
                it.bucketBackgroundColor = bucketBackgroundColor
                it.bucketDividerColor = bucketDividerColor
                it.bucketForegroundColor = bucketForegroundColor
            }
        }
    }
}
