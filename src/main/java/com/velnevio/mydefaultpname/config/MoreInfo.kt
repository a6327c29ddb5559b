/*
 * Holds the Gson-loaded list of MoreInfoData groups and answers queries over their elements.
 * getInfoForId picks a group, getAllElementsFiltered narrows that group's elements with the shared
 * matches rule, and getAllElements flattens the elements of every group into one new list. A null
 * elements list in a group that is reached makes these calls throw.
 */
package com.velnevio.mydefaultpname.config

import com.velnevio.mydefaultpname.DefaultValues
import com.google.gson.annotations.SerializedName

import java.io.Serializable

class MoreInfo : Serializable {
    companion object {
        /**
         * When DefaultValues.hasText rejects the filter, every element matches; otherwise the
         * match is a case-insensitive substring test on the title, or on the text when the
         * element's type is HTML or Action, so "faq" matches the title "Read FAQ".
         */
        fun matches(filterText: String, moreInfoElement: MoreInfoElement): Boolean {
            if (DefaultValues.hasText(filterText)) {
                if (moreInfoElement.title?.lowercase()?.contains(filterText.lowercase()) == true) {
                    return true
                }

                if (moreInfoElement.text != null &&
                    (moreInfoElement.getInfoElementType() == InfoElementTypes.HTML ||
                            moreInfoElement.getInfoElementType() == InfoElementTypes.Action) &&
                    moreInfoElement.text!!.lowercase().contains(filterText.lowercase()))
                {
                    return true
                }
            } else {
                return true
            }

            return false
        }
    }

    @SerializedName("informationObjects")
    var moreInfoDataList: ArrayList<MoreInfoData>? = null

    fun getAllElements() : ArrayList<MoreInfoElement> {
        val allElements = ArrayList<MoreInfoElement>()
        moreInfoDataList?.flatMapTo(allElements) { it.elements!! }
        return allElements
    }

    fun getAllElementsFiltered(filterText: String, moreInfoId: Int) : ArrayList<MoreInfoElement> {
        return getInfoForId(moreInfoId).elements!!.filterTo(ArrayList()) { matches(filterText, it) }
    }

    fun getInfoForId(moreInfoId: Int) : MoreInfoData {
        // An id of -1 takes the first group, an unknown id also falls back to index 0, and a null
        // or empty list throws.
        return moreInfoDataList?.firstOrNull { it.id == moreInfoId || moreInfoId == -1 } ?: moreInfoDataList!![0]
    }
}
