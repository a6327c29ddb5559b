/*
 * Presents stored presenter records as list items, wrapping each record with the conference on
 * access; the backing list is shared, so clear and remove change it directly.
 */
package com.velnevio.mydefaultpname.presenters

import com.velnevio.mydefaultpname.conference.Conference

class PosterPresenterList(
    private val posterPresenterList: MutableList<PosterPresenterData>,
    private val conference: Conference
) : AbstractList<PosterPresenterListItem>() {
    fun addAll(collection: Collection<*>): Boolean {
        throw UnsupportedOperationException()
    }

    fun addAll(location: Int, collection: Collection<*>): Boolean {
        throw UnsupportedOperationException()
    }

    fun clear() {
        posterPresenterList.clear()
    }

    /**
     * Builds a new item on every call, so two reads of one index give distinct objects.
     */
    override operator fun get(location: Int): PosterPresenterListItem {
        return PosterPresenterListItem(posterPresenterList[location], conference)
    }

    override fun isEmpty(): Boolean {
        return posterPresenterList.isEmpty()
    }

    fun remove(`object`: Any): Boolean {
        return posterPresenterList.remove((`object` as PosterPresenterListItem).posterPresenterData)
    }

    override val size: Int
        get() = posterPresenterList.size
}
