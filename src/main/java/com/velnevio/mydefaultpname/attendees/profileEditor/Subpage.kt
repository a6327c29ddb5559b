/*
 * Describes one subpage of an editor page as Gson maps it from JSON. The integer type picks how
 * the subpage is presented, and either imageItems or multiSelectItems supplies its choices.
 */
package com.velnevio.mydefaultpname.attendees.profileEditor

import com.velnevio.mydefaultpname.config.ribbon.Ribbon
import com.google.gson.annotations.SerializedName

data class Subpage(
    @SerializedName("borderHexColor")
    var borderHexColor: String,
    @SerializedName("dataLabel")
    var dataLabel: String,
    @SerializedName("icon")
    var icon: String,
    @SerializedName("imageItems")
    var imageItems: List<Ribbon>,
    @SerializedName("multiSelectItems")
    var multiSelectItems: List<MultiSelectItem>,
    @SerializedName("numPullDowns")
    var numPullDowns: Int,
    @SerializedName("title")
    var title: String,
    @SerializedName("titleHexColor")
    var titleHexColor: String,
    @SerializedName("type")
    var type: Int,
    @SerializedName("instructions")
    var instructions: String?,
    @SerializedName("tag")
    var tag: String,
    @SerializedName("defaultValue")
    var defaultValue: String
) {
    /**
     * Unknown type codes fall back to IMAGE_SELECTION; for example, type 1 gives MULTIPLE_SELECT
     * and type 7 gives IMAGE_SELECTION.
     */
    val subpageType: SubpageType
        get() = SubpageType.map[type] ?: SubpageType.IMAGE_SELECTION

    enum class SubpageType(val pageType: Int) {
        IMAGE_SELECTION(0),
        MULTIPLE_SELECT(1),
        SINGLE_SELECT(2);

        companion object {
            /**
             * Built once on first use, keyed by pageType, so each code maps to exactly one
             * constant.
             */
            val map: Map<Int, SubpageType> by lazy {
                SubpageType.values().associateBy { it.pageType }
            }
        }
    }
}
