/*
 * Runs as a WorkManager job that syncs one conference's event data. doWork shows a foreground
 * notification, reads the conference id from the input data, loads the Conference into fields, and
 * then calls syncEventData. When online, syncEventData makes sure data type 8 is stored, posts
 * login and config events on EventBus, requests each prerequisite type not yet held, and then
 * refreshes the conference and starts the Analytics service. When offline, or when no ConfigInfo
 * row exists, it waits 20 seconds and schedules the work again. The query helpers read
 * conferenceId, so doWork must set the fields before any of them run.
 */
package com.velnevio.mydefaultpname.service

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.graphics.Color
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import androidx.work.CoroutineWorker
import androidx.work.ForegroundInfo
import androidx.work.WorkerParameters
import com.velnevio.mydefaultpname.EventUtils
import com.velnevio.mydefaultpname.apps.AppInfo
import com.velnevio.mydefaultpname.apps.AppInfoDao
import com.velnevio.mydefaultpname.config.ConfigInfo
import com.velnevio.mydefaultpname.config.ConfigInfoDao
import com.velnevio.mydefaultpname.conference.Conference
import com.velnevio.mydefaultpname.database.EventDatabaseHelper
import com.velnevio.mydefaultpname.database.QueryParams
import com.velnevio.mydefaultpname.events.ConfigInfoEvent
import com.velnevio.mydefaultpname.events.LoginSuccessEvent
import com.velnevio.mydefaultpname.navigation.ActivityNavigator
import com.velnevio.mydefaultpname.network.DataDownloader
import com.velnevio.mydefaultpname.utils.ViewUtils
import com.velnevio.stsevents.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import timber.log.Timber

class RetrieveEventInfoWorkService(
    private val context: Context,
    workerParams: WorkerParameters
) : CoroutineWorker(context, workerParams) {

    /**
     * Set in doWork from the input data; both query helpers filter on it, so it must be set before
     * they run.
     */
    private var conferenceId: String? = null
    private var conference: Conference? = null

    /**
     * Builds a fresh DAO on each call and returns the first AppInfo whose eventID matches, or null
     * when none does.
     */
    private fun queryAppInfo(): AppInfo? = AppInfoDao(
        applicationContext
    ).findFirst(
        QueryParams().apply {
            addEqualFilter("eventID", conferenceId)
        }
    )

    /**
     * Works like queryAppInfo but matches ConfigInfo rows on appEventID; syncEventData calls it
     * again each time rather than keeping the row.
     */
    private fun queryConfigInfo(): ConfigInfo? = ConfigInfoDao(
        applicationContext
    ).findFirst(
        QueryParams().apply {
            addEqualFilter("appEventID", conferenceId)
        }
    )

    private fun logNullSettings(e: NullPointerException) {
        e.message
        conference?.let {
            it.config
            it.account
            it.settings
            it.app
        }
    }

    /**
     * Suspends for 20 seconds and then schedules a new run for the conference; if conference is
     * null, the !! throws and doWork returns failure.
     */
    private suspend fun tryAgain() {
        try {
            delay(20000)
            ActivityNavigator.scheduleEventInfoWork(
                applicationContext,
                conference!!.eventId
            )
        } catch (e: InterruptedException) {
            ActivityNavigator.scheduleEventInfoWork(
                applicationContext,
                conference!!.eventId
            )
        }
    }

    /**
     * NotificationChannel and the builder are given the same channel id string, so on Oreo and
     * newer the notification goes to the channel created here.
     */
    private fun createForegroundInfo(): ForegroundInfo {
        if (EventUtils.isOreoOrNewer()) {
            val channel = NotificationChannel(
                "com.velnevio.stsevents",
                "Syncing...",
                NotificationManager.IMPORTANCE_DEFAULT
            ).apply {
                lightColor = Color.BLUE
                lockscreenVisibility = Notification.VISIBILITY_PRIVATE
                enableVibration(false)
                setSound(null, null)
            }

            val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE)
                    as NotificationManager
            notificationManager.createNotificationChannel(channel)
        }

        val notification = NotificationCompat.Builder(
            context,
            "com.velnevio.stsevents"
        ).apply {
            setSmallIcon(R.drawable.ic_cloud_download)
            setContentTitle("Syncing...")
            setCategory(NotificationCompat.CATEGORY_SERVICE)
            setOngoing(true)
        }.build()

        return ForegroundInfo(1, notification)
    }

    private suspend fun syncEventData() {
        if (ViewUtils.isOnline(applicationContext)) {
            EventDatabaseHelper.getInstance(applicationContext)
            // Data types that are requested when not yet present locally
            val prereqs = intArrayOf(
                7, 6, 1, 32, 12, 26, 20, 3, 4, 5, 2, 14, 17,
                19, 9, 21, 18, 16, 15, 22, 30, 25, 24, 27, 28
            )

            val downloader3 = DataDownloader(conference)

            try {
                // The event's config comes first; the other types are requested from it below.
                if (!downloader3.hasData(8)) {
                    downloader3.download(8)
                }
                // This is checked again after the download, so the events below are posted only
                // when type 8 is now stored.
                if (downloader3.hasData(8)) {
                    // The event's data has come: a login waiting on it goes on.
                    EventBus.getDefault().post(LoginSuccessEvent(conferenceId))
                    // The !! throws when no ConfigInfo row exists, and the catch below handles it.
                    // Above version 1, the ConfigInfoEvent waits until type 23 is held.
                    if (queryConfigInfo()!!.homeScreenVersion > 1) {
                        val downloader = DataDownloader(Conference.getConference(conferenceId))
                        if (downloader.hasData(23)) {
                            EventBus.getDefault().post(ConfigInfoEvent(queryConfigInfo()))
                        }
                    } else {
                        EventBus.getDefault().post(ConfigInfoEvent(queryConfigInfo()))
                    }
                }
            } catch (e: NullPointerException) {
                logNullSettings(e)
            }

            // The elvis branch runs only when no ConfigInfo row is found, because the block itself
            // returns Unit.
            queryConfigInfo()?.let { configInfo ->
                val downloader = DataDownloader(
                    Conference.getConference(conferenceId)
                )
                // Each type has its own try, so a null failure on one still lets the rest be
                // checked; a type is requested only while an AppInfo row exists and that type is
                // not yet stored.
                for (i in prereqs.indices) {
                    try {
                        if (queryAppInfo() != null && !downloader.hasData(prereqs[i])) {
                            ActivityNavigator.startDataRetrieval(
                                conferenceId,
                                prereqs[i]
                            )
                        }
                    } catch (e2: NullPointerException) {
                        logNullSettings(e2)
                    }
                }
                // The refresh and the Analytics foreground service start only when an AppInfo row
                // exists.
                if (queryAppInfo() != null) {
                    ActivityNavigator.refreshConferenceData(
                        applicationContext,
                        conference
                    )
                    ContextCompat.startForegroundService(
                        applicationContext,
                        Analytics.createIntent(
                            applicationContext,
                            configInfo.appEventID
                        )
                    )
                }
            } ?: tryAgain()
        } else {
            tryAgain()
        }
    }

    /**
     * Runs on the IO dispatcher, with setForeground first so that the notification is up before
     * the sync. Any Exception gives failure, while a rescheduled retry still counts as success.
     */
    override suspend fun doWork(): Result = withContext(Dispatchers.IO) {
        try {
            setForeground(createForegroundInfo())
            // A missing key gives null here.
            conferenceId = inputData.getString("conferenceIdExtra")
            conference = Conference.getConference(conferenceId)
            syncEventData()
            Result.success()
        } catch (throwable: Exception) {
            Timber.d(throwable, "Error")
            Result.failure()
        }
    }
}
