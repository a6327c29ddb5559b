/*
 * Bookmark state for the activity's current app user is stored as the string "0" or "1" and read
 * back through isTruthyString. Locking and disabling never apply.
 */
package com.velnevio.mydefaultpname.appusers.ui

import com.velnevio.mydefaultpname.DefaultValues
import com.velnevio.mydefaultpname.favorites.Bookmarkable

class BookmarkToggleListener internal constructor(internal val activity: AppUserDetailsActivity) : Bookmarkable {

  override fun toggle() {
    if (DefaultValues.isTruthyString(activity.appUser!!.getBookmarked())) {
      activity.appUser!!.setBookmarked("0")
    } else {
      activity.appUser!!.setBookmarked("1")
    }

    // Each toggle saves the user through the repository, then syncs it.
    activity.appUserRepository!!.update(activity.appUser)
    AppUserDetailsActivity.syncAppUser(activity, activity.appUser!!)
  }

  override fun isBookmarked(): Boolean {
    return DefaultValues.isTruthyString(activity.appUser!!.getBookmarked())
  }

  override fun isLocked(): Boolean {
    return false
  }

  override fun isFavoriteDisabled(): Boolean {
    return false
  }

}
