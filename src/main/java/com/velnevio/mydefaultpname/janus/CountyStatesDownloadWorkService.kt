/*
 * A WorkManager coroutine worker that, on the IO dispatcher, downloads country data through
 * CountryDataLoader and a CountryDao-backed CountryService. Any exception is logged and reported
 * as failure.
 */
package com.velnevio.mydefaultpname.janus

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.velnevio.mydefaultpname.ProfileLocations
import com.velnevio.mydefaultpname.utils.ViewUtils
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CountyStatesDownloadWorkService(context: Context, workerParams: WorkerParameters) :
    CoroutineWorker(context, workerParams) {

    override suspend fun doWork(): Result {
        return coroutineScope {
            withContext(Dispatchers.IO) {
                try {
                    // When offline, nothing is downloaded, yet the work still reports success.
                    if (ViewUtils.isOnline(applicationContext)) {
                        val service =
                            ProfileLocations.CountryService(ProfileLocations.CountryDao(applicationContext))
                        CountryDataLoader(service).download()
                    }
                    Result.Success()
                } catch (ex: Exception) {
                    timber.log.Timber.e(ex, "Error")
                    Result.Failure()
                }
            }
        }
    }
}
