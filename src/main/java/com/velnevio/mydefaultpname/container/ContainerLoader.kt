/*
 * Runs one container load for the event named in the worker's input data. It sets up image options
 * and a loader on the service, downloads container info when online and no container is held yet,
 * and looks up the container and the Janus app record for the event. It then either posts a
 * no-internet banner or times the service's load and result posting. All state lives on the
 * ContainerWorkService, so later steps read what earlier ones wrote there. Any exception turns the
 * result into failure; every other path returns success.
 */
package com.velnevio.mydefaultpname.container

import android.os.Handler
import android.os.Looper
import androidx.work.ListenableWorker
import com.velnevio.mydefaultpname.EventScribeApplication
import com.velnevio.mydefaultpname.database.AbstractDao
import com.velnevio.mydefaultpname.database.QueryParams
import com.velnevio.mydefaultpname.events.BadgeClickEvent
import com.velnevio.mydefaultpname.images.ImageLoaderFactory
import com.velnevio.mydefaultpname.images.ImageOptions
import com.velnevio.mydefaultpname.janus.apps.JanusAppDao
import com.velnevio.mydefaultpname.janus.apps.JanusAppData
import com.velnevio.mydefaultpname.utils.ViewUtils
import com.velnevio.stsevents.R
import kotlinx.coroutines.CoroutineScope
import org.greenrobot.eventbus.EventBus
import timber.log.Timber

/**
 * Body of the worker's doWork coroutine; it reads its input from and writes its state into the
 * owning service.
 */
internal class ContainerLoader(
    private val service: ContainerWorkService
) : suspend (CoroutineScope) -> ListenableWorker.Result {

    /**
     * The result starts as success and only the catch block replaces it.
     */
    override suspend fun invoke(scope: CoroutineScope): ListenableWorker.Result {
        var result = ListenableWorker.Result.success()
        try {
            println("@@@ inside doWork")
            // Without an event id in the input data nothing is loaded and the worker still reports
            // success.
            if (service.inputData.getString("containerEventIdExtra") != null) {
                val options = ImageOptions.Builder()
                options.cacheInMemory(true)
                options.cacheOnDisk(true)
                // Image callbacks are delivered on the main thread so listeners can touch views.
                options.setHandler(Handler(Looper.getMainLooper()))
                service.imageOptions = options.build()
                service.imageLoader = ImageLoaderFactory.forType(0)
                // Read with the same key as the check above, so the id stored on the service is
                // non-null from here on.
                service.eventId = service.inputData.getString("containerEventIdExtra")
                // Container info is fetched from the network only when online and no container is
                // held yet; offline runs fall back to whatever fetchContainer finds.
                if (ViewUtils.isOnline(service.applicationContext) &&
                    service.container == null
                ) {
                    ContainerInfoFetcher(service.eventId).download()
                }
                // The id was checked non-null above, so the assertion holds.
                service.container = service.findContainer(service.eventId!!)
                // Finds the first Janus app row whose appEventID equals the event id; when none is
                // stored, janusAppData is null, and the banner branch below handles that.
                val qp = QueryParams()
                qp.addEqualFilter("appEventID", service.eventId)
                val janusAppDao: AbstractDao<JanusAppData, String> = JanusAppDao(service.applicationContext)
                service.janusAppData = janusAppDao.findFirst(qp)
                // Without a container the event cannot be shown, so tell the user instead of loading
                if (service.container == null) {
                    // The banner names the event by its app title when known, otherwise by its raw
                    // id.
                    val bannerText: String = if (service.janusAppData != null) {
                        service.janusAppData!!.event
                    } else {
                        service.eventId!!
                    }
                    // The message is built from a string resource with the event name as its
                    // format argument and goes out on the default EventBus for a subscriber to
                    // show.
                    val badgeEvent = BadgeClickEvent(
                        EventScribeApplication.getInstance().getString(
                            R.string.janus_no_internet_for_event, bannerText
                        )
                    )
                    EventBus.getDefault().post(badgeEvent)
                } else {
                    // Start time is set just before loading so the timing covers loading and
                    // posting the result.
                    service.startTime = System.currentTimeMillis()
                    // postLoadResult is called only after loadContainer returns, and only when a
                    // container was found.
                    service.loadContainer()
                    service.postLoadResult()
                }
            }
        } catch (e: Exception) {
            // Errors from any step, including the download and the database lookups, are logged
            // here and turn the result into failure instead of propagating to WorkManager.
            Timber.d(e, "Error")
            println("@@@ error exception in containerworkservice: $e")
            result = ListenableWorker.Result.failure()
        }
        return result
    }
}
