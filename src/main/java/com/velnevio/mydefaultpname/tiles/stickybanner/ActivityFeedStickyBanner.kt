/*
 * Serializable ORMLite row holding a sticky banner URL plus sunrise and sunset strings.
 */
package com.velnevio.mydefaultpname.tiles.stickybanner

import com.j256.ormlite.field.DatabaseField

import java.io.Serializable

class ActivityFeedStickyBanner : Serializable {

    @DatabaseField(columnName = "urlCol")
    var url: String? = null
        /**
         * Private setters stop outside code from assigning these values, while ORMLite fills the
         * annotated fields when it loads a row.
         */
        private set
    @DatabaseField(columnName = "stickyBannerSunrise")
    var sunrise: String? = null
        private set
    @DatabaseField(columnName = "stickyBannerSunset")
    var sunset: String? = null
        private set
}
