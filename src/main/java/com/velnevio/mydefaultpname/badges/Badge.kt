/*
 * Gson maps JSON keys onto these fields, and the fields can't be changed from outside the class.
 * Badges sort by their order value, and each badge's icon path is joined to a fixed host to form a
 * full URL.
 */
package com.velnevio.mydefaultpname.badges

import com.google.gson.annotations.SerializedName

class Badge : Comparable<Badge> {

    @SerializedName("BadgeID")
    var badgeID: String? = null
        private set

    @SerializedName("BadgeURL")
    var badgeUrl: String? = null
        private set

    @SerializedName("BadgeName")
    var badgeName: String? = null
        private set

    @SerializedName("BadgeOrder")
    var badgeOrder = 0
        private set

    @SerializedName("BadgeIconURL")
    var badgeIconUrl: String? = null
        private set

    @SerializedName("BadgeStatus")
    var badgeStatus: String? = null
        private set

    @SerializedName("BadgeToolTip")
    var badgeToolTip: String? = null
        private set

    fun getAbsoluteIconUrl(): String {
        // This throws if the icon path is null, so only call it on badges that came with an icon.
        return "https://www.badge-host.example/" + badgeIconUrl!!
    }

    override operator fun compareTo(other: Badge): Int {
        // Badges with a lower order sort first: order 2 against order 5 gives -3.
        return badgeOrder - other.badgeOrder
    }

    override fun toString(): String {
        return "Badge(badgeID=$badgeID, badgeUrl=$badgeUrl, badgeName=$badgeName, badgeOrder=$badgeOrder, badgeIconUrl=$badgeIconUrl)"
    }

}
