/*
 * Runs one SyncData record through the sync filter for its data type while holding a lock. It
 * marks the record synced in the database when the filter accepts it and logs the outcome either
 * way. Afterwards it shows the success or failure message, if there is one, as a toast on the main
 * thread.
 */
package com.velnevio.mydefaultpname.sync

import android.content.Context
import android.widget.Toast
import com.velnevio.mydefaultpname.EventUtils
import com.velnevio.mydefaultpname.concurrency.MainThreadExecutor
import com.velnevio.mydefaultpname.conference.Conference

class SyncManager(private val context: Context) {

    private fun showToast(text: String) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show()
    }

    fun syncIfAllowed(
        syncData: SyncData,
        successMessage: String?,
        failureMessage: String?
    ) {
        val synced = synchronized(this) {
            val conference = Conference.getConference(syncData.appEventID)
            // Without a conference, app or config, or when traffic is killed and this record is
            // flagged for it, the result is false and neither the filter nor the log runs.
            if (conference == null
                    || conference.app == null
                    || conference.config == null
                    || conference.config.killTraffic() && syncData.isSyncKilledDueToTraffic) {
                return@synchronized false
            }

            val filter = SyncFilterRegistry.getInstance().getFilter(syncData.dataType)
            val sdd = SyncDataDao(context, null)

            if (filter.shouldSync(syncData, conference.app.serverUrl)) {
                EventUtils.sendLogEntryForEvent(
                        "Synced data: ${syncData.dataType} ${syncData.postData}", syncData.appEventID)
                syncData.setSynced("1")
                sdd.update(syncData)
                true
            } else {
                EventUtils.sendLogEntryForEvent(
                        "Sync failed for: ${syncData.dataType} ${syncData.postData}", syncData.appEventID)
                false
            }
        }

        val msg = if (synced) successMessage else failureMessage
        // A null or blank message means no toast is shown.
        if (!msg.isNullOrBlank()) {
            MainThreadExecutor.execute({ showToast(msg) })
        }
    }
}
