/*
 * Runs on a worker thread and, while the device is online, runs download request 29 for the
 * conference named by the eventId extra. If the first download returns true, the service looks up
 * the event config and downloads again for a re-fetched conference. If the final request is
 * enabled, the result is posted on EventBus as ActionEvent or DownloadFailedEvent and logged. When
 * the device is offline, nothing happens.
 */
package com.velnevio.mydefaultpname.todos

import android.app.IntentService
import android.content.Intent

import com.velnevio.mydefaultpname.conference.Conference
import com.velnevio.mydefaultpname.config.ConfigInfoDao
import com.velnevio.mydefaultpname.EventUtils
import com.velnevio.mydefaultpname.utils.ViewUtils
import com.velnevio.mydefaultpname.database.QueryParams
import com.velnevio.mydefaultpname.events.ActionEvent
import com.velnevio.mydefaultpname.events.DownloadFailedEvent

import org.greenrobot.eventbus.EventBus

class TodoIntentService : IntentService("TodoIntentService") {

    override fun onHandleIntent(intent: Intent?) {
        // A null intent makes the !! throw NullPointerException before any work starts.
        val intentEventId = intent!!.getStringExtra("eventId")
        val event = Conference.getConference(intentEventId)

        val context = applicationContext
        if (ViewUtils.isOnline(context)) {
            var downloadRequest = EventUtils.createDownloadRequest(29, event)
            var filesToDownload = downloadRequest.download()
            if (filesToDownload) {
                // Reload the event config, then repeat the download for the refreshed conference
                val config = ConfigInfoDao(application)
                var eventId = event.eventId
                val params = QueryParams()
                params.addEqualFilter("appEventID", eventId)
                // If no config row matches the event id, the !! throws, which skips the second
                // download and the result event.
                config.findFirst(params)!!
                eventId = event.eventId
                downloadRequest = EventUtils.createDownloadRequest(29, Conference.getConference(eventId))
                if (downloadRequest.isEnabled()) {
                    filesToDownload = downloadRequest.download()
                }
            }
            if (downloadRequest.isEnabled()) {
                val downloadStatus: String
                if (filesToDownload) {

                    EventBus.getDefault().post(ActionEvent(29))
                    downloadStatus = "success"
                } else {
                    EventBus.getDefault().post(DownloadFailedEvent(29))

                    downloadStatus = "failed"
                }
                // On success this produces the type name for 29 followed by " downloaded status -
                // success".
                val content = String.format("%s downloaded status - %s", EventUtils.getTypeName(29), downloadStatus)
                EventUtils.sendLogEntry(content)
            }
        }
    }

}
