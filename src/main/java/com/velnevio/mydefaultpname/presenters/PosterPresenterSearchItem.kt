/*
 * Adapts one poster presenter's data to a ListableItem row. The name line is built from the last
 * and first names, the section header from the last name's first letter, and the icon from the
 * photo base URL and file name. The file size parts are disabled and the formatted title is empty,
 * so the row shows the second title line and the icon.
 */
package com.velnevio.mydefaultpname.presenters

import android.view.View
import com.velnevio.mydefaultpname.conference.Conference
import com.velnevio.mydefaultpname.listable.ListableItem

class PosterPresenterSearchItem(private val posterPresenterData: PosterPresenterData, conference: Conference, listItemFlags: Int) : ListableItem(conference, listItemFlags) {
    /**
     * The photo address is the base URL followed by the file name; both are joined as they are.
     */
    override fun getIconUrl(): String = posterPresenterData.photoUrl + posterPresenterData.photo
    override fun getFormattedTitle(): CharSequence = ""
    override fun getFilesize(): String = ""
    override fun isBookmarkable(): Boolean = true
    /**
     * The icon is hidden only when the base photo URL is empty, even if a file name is set.
     */
    override fun getIconVisibility(): Int = if (posterPresenterData.photoUrl.length == 0) View.GONE else View.VISIBLE
    override fun hasFilesize(): Boolean = false
    /**
     * hasIcon is always true. Whether the icon actually shows is decided by getIconVisibility.
     */
    override fun hasIcon(): Boolean = true
    /**
     * Displayed as "Last, First", e.g. "Smith, Ann".
     */
    override fun getTitle2(): String? = posterPresenterData.ln
            .toString() + ", " + posterPresenterData.fn

    override fun onBookmarkToggled() {}

    /**
     * Uses the first character of the last name; an empty last name would throw here.
     */
    override fun getSectionHeader(): String {
        return posterPresenterData.ln
                .substring(0, 1)
    }
}
