/*
 * Decides whether the external login session has timed out. It compares the seconds elapsed since
 * the stored lmsLastLogin time with externalLoginTimer from the configuration JSON held in the
 * local database. New store objects are built on every call, and a missing application instance
 * throws.
 */
package com.velnevio.mydefaultpname.domain.session

import com.velnevio.mydefaultpname.DefaultValues
import com.velnevio.mydefaultpname.EventScribeApplication
import com.velnevio.mydefaultpname.janus.EventListStore
import com.velnevio.mydefaultpname.janus.JanusConfigManager
import com.velnevio.mydefaultpname.janus.LabelStore
import java.util.concurrent.TimeUnit

/**
 * Checks whether the current external login session has expired based on
 * the last login timestamp and the server-configured session timeout.
 */
object SessionChecker {

    @JvmStatic
    fun isSessionExpired(): Boolean {
        val currentTime = System.currentTimeMillis()
        val lastLogin = DefaultValues.getCurrentUserPrefs().getLong("lmsLastLogin", 0L)
        // Zero means no recorded login, which counts as not expired and skips the database read.
        if (lastLogin == 0L) return false

        val diffInMillis = currentTime - lastLogin
        // The conversion truncates, so 90,500 ms counts as 90 seconds.
        val seconds = TimeUnit.MILLISECONDS.toSeconds(diffInMillis)

        val db = EventListStore(EventScribeApplication.getInstance()!!.applicationContext)
        val labelStore = LabelStore(EventScribeApplication.getInstance()!!.applicationContext)
        val manager = JanusConfigManager(db, labelStore)
        val janusConfig = manager.loadJsonFromDb()
        val userAccount = janusConfig.userAccount
        val timer = userAccount?.externalLoginTimer
        // The session is expired only when the timer is set and strictly below the elapsed time.
        // With a 3600 timer, 3601 seconds expires but 3600 does not. A missing account or timer
        // never expires.
        return timer != null && timer < seconds
    }
}
