package com.velnevio.mydefaultpname.posters.speakers

import com.velnevio.mydefaultpname.favorites.Bookmarkable

/**
 * Bookmark actions of the poster speaker details screen. Only a poster speaker can be bookmarked;
 * in presenter mode (no speaker row) bookmarking is disabled.
 */
class PosterSpeakerDetailsBookmarkHandler(private val activity: PosterSpeakerDetailsActivity) : Bookmarkable {

    override fun toggle() {
        val speaker = activity.posterSpeaker ?: return
        speaker.toggleBookmark(!speaker.isBookmarked)
    }

    override fun isBookmarked(): Boolean = activity.posterSpeaker?.isBookmarked ?: false

    override fun isLocked(): Boolean = false

    override fun isFavoriteDisabled(): Boolean = activity.isPresenter
}
