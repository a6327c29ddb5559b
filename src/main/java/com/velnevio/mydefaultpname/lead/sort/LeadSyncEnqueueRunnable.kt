/*
 * Schedules a one-time background sync of lead data with Android WorkManager. When run() is
 * called, it reads the event, client, account, exhibitor and staff ids from the application
 * singletons and packs them as worker input. It then picks a worker class and unique name from the
 * sync type and enqueues the request so it only runs with a network connection. The unique name is
 * fixed for each worker class, so repeated calls for the same type collapse into the request
 * already pending.
 */
package com.velnevio.mydefaultpname.lead.sort

import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.ListenableWorker
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.velnevio.mydefaultpname.EventScribeApplication
import com.velnevio.mydefaultpname.architecture.data.workmanager.leadretrieval.LeadNotesSyncWorker
import com.velnevio.mydefaultpname.architecture.data.workmanager.leadretrieval.LeadProfileSyncWorker
import com.velnevio.mydefaultpname.architecture.data.workmanager.leadretrieval.LeadQuestionsSyncWorker
import com.velnevio.mydefaultpname.architecture.data.workmanager.leadretrieval.LeadRatingSyncWorker
import com.velnevio.mydefaultpname.architecture.data.workmanager.leadretrieval.LeadScannedSyncWorker
import com.velnevio.mydefaultpname.architecture.data.workmanager.leadretrieval.LeadSyncWorker
import com.velnevio.mydefaultpname.architecture.data.workmanager.leadretrieval.LeadTagsSyncWorker
import io.reactivex.rxjava3.functions.Action
import java.util.concurrent.TimeUnit

class LeadSyncEnqueueRunnable(
    private val type: LeadSyncWorker.LeadSyncWorkerType
) : Action {

    override fun run() {
        // The ids are read when the action runs, not at construction, so the request carries
        // whatever account is current at that moment.
        val eventId = EventScribeApplication.getAppInfo().eventID
        val clientId = EventScribeApplication.getAppInfo().clientID
        val exhibitorId = EventScribeApplication.getAccountDetails().leadJsonObject.leadRetrieval.exhibitorID
        val accountId = EventScribeApplication.getAccountDetails().accountID
        val staffId = EventScribeApplication.getAccountDetails().leadJsonObject.leadRetrieval.staffID

        // Workers get these values back by key, so a renamed key here must be renamed wherever the
        // input is read. Event, client and account ids go in as strings, while exhibitor and staff
        // ids go in as ints.
        val inputData = Data.Builder()
            .putString("eventId", eventId)
            .putString("clientId", clientId)
            .putString("accountId", accountId)
            .putInt("exhibitorId", exhibitorId)
            .putInt("staffId", staffId)
            .build()

        // Enqueueing does not check connectivity; the CONNECTED constraint makes the work wait
        // until some network is available.
        val constraints = Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .build()

        val clazz: Class<out ListenableWorker>
        val tag: String
        // RATING, NOTES, LEAD_EDIT, TAGS and QUESTIONS each get their own worker and unique name;
        // every other type falls to the scanned-lead worker.
        when (type) {
            LeadSyncWorker.LeadSyncWorkerType.RATING -> {
                clazz = LeadRatingSyncWorker::class.java
                tag = "LeadRatingSyncWorker"
            }
            LeadSyncWorker.LeadSyncWorkerType.NOTES -> {
                clazz = LeadNotesSyncWorker::class.java
                tag = "LeadNotesSyncWorker"
            }
            LeadSyncWorker.LeadSyncWorkerType.LEAD_EDIT -> {
                clazz = LeadProfileSyncWorker::class.java
                tag = "LeadProfileSyncWorker"
            }
            LeadSyncWorker.LeadSyncWorkerType.TAGS -> {
                clazz = LeadTagsSyncWorker::class.java
                tag = "LeadTagsSyncWorker"
            }
            LeadSyncWorker.LeadSyncWorkerType.QUESTIONS -> {
                clazz = LeadQuestionsSyncWorker::class.java
                tag = "LeadQuestionsSyncWorker"
            }
            else -> {
                clazz = LeadScannedSyncWorker::class.java
                tag = "LeadScannedSyncWorker"
            }
        }

        // With LINEAR backoff of 10 minutes, a worker that asks for a retry waits about 10
        // minutes, then 20, then 30 on later attempts.
        val oneTimeWorkRequest = OneTimeWorkRequest.Builder(clazz)
            .setConstraints(constraints)
            .setBackoffCriteria(BackoffPolicy.LINEAR, 10, TimeUnit.MINUTES)
            .setInputData(inputData)
            .build()

        // One unique work per worker name; a sync already queued is kept
        WorkManager.getInstance(EventScribeApplication.getInstance())
            .enqueueUniqueWork(tag, ExistingWorkPolicy.KEEP, oneTimeWorkRequest)
        timber.log.Timber.d("Lead Sync enqueued for $tag")
    }
}
