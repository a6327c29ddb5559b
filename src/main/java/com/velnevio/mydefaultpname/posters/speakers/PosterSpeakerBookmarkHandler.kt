/*
 * Reports bookmark state for the activity's presenter through the Bookmarkable interface: toggle
 * flips the presenter's current flag, while locked and favorite-disabled are always false.
 */
package com.velnevio.mydefaultpname.posters.speakers

import com.velnevio.mydefaultpname.favorites.Bookmarkable
import com.velnevio.mydefaultpname.posters.speakers.PosterSpeakerBiosActivity.Owner

class PosterSpeakerBookmarkHandler(private val owner: Owner) : Bookmarkable {

    override fun toggle() {
        owner.presenter!!.toggleBookmark(!owner.presenter!!.isBookmarked)
    }

    override fun isBookmarked(): Boolean =
        this.owner.presenter!!.isBookmarked

    override fun isLocked(): Boolean =
        false

    override fun isFavoriteDisabled(): Boolean =
        false
}
