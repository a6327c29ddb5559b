/*
 * Blocks the calling thread until the device is online, backing off between checks, and then runs
 * a full sync for the conference that startSync loaded.
 */
package com.velnevio.mydefaultpname.service

import android.content.Context
import com.velnevio.mydefaultpname.conference.Conference
import com.velnevio.mydefaultpname.sync.SyncDataDao
import com.velnevio.mydefaultpname.sync.SyncRunner
import com.velnevio.mydefaultpname.utils.ViewUtils
import kotlin.math.min
import timber.log.Timber

class SyncScheduler(private val context: Context) {

    private var conference: Conference? = null
    private var retryDelayMs = 3000

    private fun waitAndSync() {
        synchronized(this) {
            // Back off, capped at 30 minutes, until the device is online
            while (!ViewUtils.isOnline(context)) {
                try {
                    // Doubling happens before the sleep, so the first wait is 6000 ms; the tenth
                    // would be 3,072,000 ms and is capped at 1,800,000.
                    retryDelayMs = min(1800000, retryDelayMs * 2)
                    Thread.sleep(retryDelayMs.toLong())
                } catch (e: Exception) {
                    Timber.e(e)
                }
            }

            // Reset so that the next offline wait starts again from 6000 ms.
            retryDelayMs = 3000
            synchronized(this) {
                val dao = SyncDataDao(context, conference)
                SyncRunner(conference, dao).syncAll()
            }
        }
    }

    fun startSync(conferenceId: String) {
        try {
            conference = Conference.getConference(conferenceId)
            waitAndSync()
        } catch (e: Exception) {
            Timber.d(e, "Error")
        }
    }
}
