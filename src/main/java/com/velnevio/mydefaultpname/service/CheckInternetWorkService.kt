/*
 * WorkManager coroutine worker that checks connectivity once and broadcasts the result on the
 * default EventBus. Subscribers receive ConfigUpdatedEvent when online, otherwise NoInternetEvent.
 */
package com.velnevio.mydefaultpname.service

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.velnevio.mydefaultpname.events.ConfigUpdatedEvent
import com.velnevio.mydefaultpname.events.NoInternetEvent
import com.velnevio.mydefaultpname.utils.ViewUtils
import org.greenrobot.eventbus.EventBus
import timber.log.Timber

class CheckInternetWorkService(context: Context, workerParams: WorkerParameters): CoroutineWorker(context, workerParams) {
    override suspend fun doWork(): Result {

        return try {
            if (ViewUtils.isOnline(applicationContext)) {
                EventBus.getDefault().post(ConfigUpdatedEvent())
            } else {
                EventBus.getDefault().post(NoInternetEvent())
            }
            // Success is reported whichever event was posted.
            Result.success()
        } catch (e: Exception) {
            // Any exception from the check or the post is logged and turned into failure, so
            // WorkManager does not retry this run.
            Timber.e(e, "Error")
            Result.failure()
        }
    }
}
