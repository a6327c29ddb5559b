/*
 * A mutable list of TrackItem whose overrides only delegate to ArrayList, so contains, indexOf,
 * lastIndexOf and remove match items by data-class equality on id, profile flag and title.
 */
package com.velnevio.mydefaultpname.config.tracks

class Tracks : ArrayList<TrackItem>() {
    override fun contains(element: TrackItem): Boolean {
        return super.contains(element)
    }

    override val size: Int
        get() = super.size

    override fun indexOf(element: TrackItem): Int {
        return super.indexOf(element)
    }

    override fun lastIndexOf(element: TrackItem): Int {
        return super.lastIndexOf(element)
    }

    override fun removeAt(i: Int): TrackItem {
        return super.removeAt(i)
    }

    override fun remove(element: TrackItem): Boolean {
        return super.remove(element)
    }
}
