/*
 * Wraps a LeadEntity as a ListableItem row, taking the photo URL and secondary title from the
 * entity, deciding icon visibility from the inherited flags, and opting out of bookmarking.
 */
package com.velnevio.mydefaultpname.domain.lead.retrieval

import android.view.View
import com.velnevio.mydefaultpname.DefaultValues
import com.velnevio.mydefaultpname.architecture.data.entity.local.leadretrieval.LeadEntity
import com.velnevio.mydefaultpname.conference.Conference
import com.velnevio.mydefaultpname.listable.ListableItem

/**
 * A single list item for a lead record.
 */
class LeadListItem(
        private val leadsData: LeadEntity,
        conference: Conference,
        flags: Int
) : ListableItem(conference, flags) {

    override fun hasIcon(): Boolean = true

    override fun getIconUrl(): String? = leadsData.photoUrl

    /**
     * Returns INVISIBLE, which keeps the icon's layout space, only when that flag is set and
     * photoUrl has text; every other case returns GONE.
     */
    override fun getIconVisibility(): Int {
        // 33554432 is the flag that enables the photo icon
        if (hasFlag(33554432)
                && DefaultValues.hasText(leadsData.photoUrl)) {
            return View.INVISIBLE
        }
        return View.GONE
    }

    /**
     * A null fullName2 becomes an empty string.
     */
    override fun getTitle2(): String = leadsData.fullName2 ?: ""

    /**
     * Bookmarking is off for leads, so the toggle handler below does nothing.
     */
    override fun isBookmarkable(): Boolean = false

    override fun onBookmarkToggled() {}
}
