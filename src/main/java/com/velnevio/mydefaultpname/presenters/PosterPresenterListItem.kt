/*
 * Adapts a PosterPresenterData to the ListableRow interface so a presenter can be shown as a list
 * row. Title, header and icon are derived from the presenter's fields, while the bookmark,
 * subhead, timestamp and file size answers are fixed constants.
 */
package com.velnevio.mydefaultpname.presenters

import android.view.View
import com.velnevio.mydefaultpname.DefaultValues
import com.velnevio.mydefaultpname.EventScribeApplication
import com.velnevio.mydefaultpname.conference.Conference
import com.velnevio.mydefaultpname.listable.ListableRow

/**
 * harvesterId and lastName read straight through to the wrapped data, so changes to it show up
 * without rebuilding the item.
 */
class PosterPresenterListItem(val posterPresenterData: PosterPresenterData, conference: Conference) : ListableRow {
    val harvesterId: String?
        get() = posterPresenterData.harvesterId

    val lastName: String
        get() = posterPresenterData.ln


    override fun isBookmarked(): Boolean {
        return false
    }

    override fun toggleBookmark(isbookmarked: Boolean) {
    }

    override fun hasBookmark(): Boolean {
        return true
    }

    override fun hasSubhead(option: Int): Boolean {
        return false
    }

    override fun hasTimestamp(): Boolean {
        return false
    }

    override fun hasIcon(): Boolean {
        return true
    }

    override fun isClickable(): Boolean {
        return true
    }

    override fun continuable(): Boolean {
        return false
    }

    override fun hasFilesize(): Boolean {
        return false
    }

    /**
     * Only option 101 gives a title, as last name, comma, first name, e.g. ln "Smith" and fn "Ana"
     * give "Smith, Ana"; every other option gives null.
     */
    override fun getTitle(option: Int): String? {
        if (option == 101)
            return lastName + ", " + posterPresenterData.fn
        return null
    }

    override fun getSubhead(option: Int): String? {
        return null
    }

    override fun getTimestamp(): String? {
        return null
    }

    override fun getFilesize(): String? {
        return null
    }

    // For option 4 the header is the first letter of the last name
    override fun getHeader(option: Int): String? {
        return if (option == 4)
            // An empty last name gives no header instead of failing on substring.
            if (lastName.isNotEmpty())
                lastName.substring(0, 1)
            else
                null
        else
            null
    }

    /**
     * Visibility depends on the app-wide config, not on whether this presenter has a photo.
     */
    override fun getIconVisibility(): Int {
        return if (EventScribeApplication.getConfigInfo().showPosterPresenters()) View.VISIBLE else View.GONE
    }

    /**
     * When photoUrl has text it is used as the prefix for the photo file name; otherwise a fixed
     * host path is prefixed to the same file name.
     */
    override fun getIconURL(): String {
        return if (DefaultValues.hasText(posterPresenterData.photoUrl)) {
            (posterPresenterData.photoUrl + posterPresenterData.photo)
        } else {
            "http://www.photo-host.example/Uploads/photos/" + posterPresenterData.photo
        }
    }
}
