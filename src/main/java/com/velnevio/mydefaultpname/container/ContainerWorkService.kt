/*
 * Makes a container's images available offline and then announces which screen should open next.
 * loadContainer gathers image names from the container's home-screen JSON and banners and from
 * every app record matching eventId. It starts loads for images not yet on disk, refreshes
 * settings, and then polls the cache until all are saved or 20 seconds after startTime have
 * passed. postLoadResult reuses the same cached app list to post a ContainerLauncher or a
 * BadgeClickEvent on EventBus. Both methods dereference container with !!, so findContainer,
 * eventId and startTime must be set before either is called.
 */
package com.velnevio.mydefaultpname.container

import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.velnevio.mydefaultpname.EventScribeApplication
import com.velnevio.mydefaultpname.apps.AppInfo
import com.velnevio.mydefaultpname.apps.AppInfoDao
import com.velnevio.mydefaultpname.banners.HeaderBannerJson
import com.velnevio.mydefaultpname.database.AbstractDao
import com.velnevio.mydefaultpname.database.QueryParams
import com.velnevio.mydefaultpname.home.HomeScreenGrid
import com.velnevio.mydefaultpname.home.HomeScreenWidget
import com.velnevio.mydefaultpname.hasText
import com.velnevio.mydefaultpname.getCurrentUserPrefs
import com.velnevio.mydefaultpname.images.ImageCacheUtils
import com.velnevio.mydefaultpname.images.ImageLoader
import com.velnevio.mydefaultpname.images.ImageOptions
import com.velnevio.mydefaultpname.isTruthyString
import com.velnevio.mydefaultpname.janus.apps.JanusAppData
import com.velnevio.mydefaultpname.saveLoadedIds
import com.velnevio.mydefaultpname.settings.SettingsInfo
import com.velnevio.mydefaultpname.settings.SettingsInfoRepository
import com.velnevio.mydefaultpname.utils.ShareUtils
import com.velnevio.mydefaultpname.events.BadgeClickEvent
import com.velnevio.mydefaultpname.events.StatusMessageEvent
import com.velnevio.stsevents.R
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import timber.log.Timber
import java.util.concurrent.TimeUnit

class ContainerWorkService(context: Context, workerParams: WorkerParameters) : CoroutineWorker(context, workerParams) {

    /**
     * Base for the timeout in loadContainer; if it is left at 0, the elapsed time is far past
     * 20000 ms and the wait loop exits after its first check.
     */
    internal var startTime: Long = 0
    /**
     * Filled once by getApps and reused afterwards, so loadContainer and postLoadResult see the
     * same list.
     */
    private var apps: List<AppInfo>? = null
    internal var container: ContainerInfo? = null
    internal var eventId: String? = null
    /**
     * Nullable: when it is null no download starts, and the wait loop runs until timeout unless
     * every image is already cached.
     */
    internal var imageLoader: ImageLoader? = null
    /**
     * Used by queueImageIfMissing; loadContainer builds a local value with the same name, so this
     * field is what the JSON preloads receive.
     */
    internal var imageOptions: ImageOptions? = null
    internal var janusAppData: JanusAppData? = null

    /**
     * 20 seconds, which is 20000 ms.
     */
    private val TIMEOUT_IN_MILLIS = TimeUnit.SECONDS.toMillis(20)

    /**
     * Loads images in three steps: collect every name, start loads for uncached ones, then wait
     * until the cache holds them all or the timeout passes.
     */
    internal suspend fun loadContainer() {
        val optionsBuilder = ImageOptions.Builder()
        optionsBuilder.cacheOnDisk(true)
        // Gives the loader a handler bound to the main thread's looper, while this worker itself
        // runs on the IO dispatcher.
        optionsBuilder.setHandler(Handler(Looper.getMainLooper()))

        val imageOptions = optionsBuilder.build();
        val imagesToLoad = ArrayList<String>();

        // Each JSON source is parsed only when non-blank; collectJsonImages preloads only the
        // images that are missing and adds only those to the list.
        if (container!!.json.hasText()) {
            collectJsonImages(imagesToLoad, container!!.json);
        }

        if (container!!.jsonTesting.hasText()) {
            collectJsonImages(imagesToLoad, container!!.jsonTesting);
        }

        // Banner names are added even when blank; the wait loop below skips blank names.
        imagesToLoad.add(container!!.landBanner);
        imagesToLoad.add(container!!.portBanner);

        // The first call fixes the app list for this worker, so eventId must already be set.
        apps = getApps()

        apps!!.forEach {
            if (it.eventBucket.hasText() && AppInfo.OTHER_EVENTS!= it.eventBucket) {
            }
            imagesToLoad.add(it.eventAlbumCover);
            imagesToLoad.add(it.landBanner);
            imagesToLoad.add(it.portBanner);
            imagesToLoad.add(it.landSponsorSplash);
            imagesToLoad.add(it.portSponsorSplash);
            imagesToLoad.add(it.landMenu);
            imagesToLoad.add(it.portMenu);
            imagesToLoad.add(it.landSplash);
            imagesToLoad.add(it.portSplash);

            // add all banner json images
            if (it.bannerJson.hasText()) {
                val json = it.bannerJson;
                // A malformed banner JSON is logged and skipped, so one bad app record does not
                // stop the others.
                try {
                    val headerBannerJson = HeaderBannerJson.parse(json);
                    if (headerBannerJson != null) {
                        imagesToLoad.addAll(headerBannerJson.allBannerUris);
                    }
                } catch (e: Exception) {
                    Timber.e(e)
                }

            }
        }

        // load any images in the image list that are not yet saved to local storage
        imagesToLoad.forEach {
            // Each image has its own try, so one failing name does not stop the rest from being
            // requested.
            try {
                val cachedFile = ImageCacheUtils.getValidCachedFile(it);

                // check if image is already cached
                if (cachedFile == null || !cachedFile.exists()) {
                    imageLoader?.loadImage(it, imageOptions, ImageLoadCleanupListener());
                }
            } catch (e: Exception) {
                Timber.e(e)
            }
        }
        // Runs before the wait, so settings are refreshed even when the images later time out.
        updateSettings();

        // Polls every 200 ms. With startTime set just before the call, about 100 checks fit in the
        // 20 seconds, and the first uncached non-blank name ends each pass early.
        while (true) {
            var allImagesSaved = true;

            for (it in imagesToLoad) {
                if (it.hasText()) {
                    val cachedFile = ImageCacheUtils.getValidCachedFile(it);
                    if (cachedFile == null || !cachedFile.exists()) {
                        allImagesSaved = false;
                        break;
                    }
                }
            }

            if (allImagesSaved) {
                // all images downloaded so we are done, exit wait loop and move on
                break;
            } else {

                // continue to wait to check it again, unless we timed out
                if (System.currentTimeMillis() - startTime > TIMEOUT_IN_MILLIS) {
                    break;
                }
                try {
                    delay(200);
                } catch (e: Exception) {
                    Timber.e(e)
                }

            }
        }
    }

    internal fun postLoadResult() {
        // A stopped worker posts nothing, so no screen change follows a cancelled load.
        if (isStopped) {
            println("@@@ ContainerWorkService is stopped")
        } else {
            val apps = getApps()

            // No app records for eventId leads to the no-internet message formatted with the event
            // from janusAppData, which must be non-null here.
            if (apps.isEmpty()) {
                val loadSuccessEvent = BadgeClickEvent(
                        EventScribeApplication.getInstance()
                                .getString(R.string.janus_no_internet_for_event,
                                        janusAppData!!.getEvent()))

                EventBus.getDefault().post(loadSuccessEvent)
            } else {
                // With neither JSON set, the launch code depends on the app records, not on the
                // container's home screen.
                if (!container!!.json.hasText()
                        && !container!!.jsonTesting.hasText()) {
                    // this.apps is the field that getApps has already filled. With more than one
                    // app, code 2 is posted with the container event id and saved as
                    // loadedContainerType.
                    if (this.apps!!.size > 1) {
                        val containerLoadSuccessEvent = ContainerLauncher(
                                2, container!!.getContainerEventId());

                        EventBus.getDefault().post(containerLoadSuccessEvent);

                        // save the type of app that is loaded
                        val prefs = getCurrentUserPrefs();
                        val editor = prefs.edit();
                        editor.putInt("loadedContainerType", 2);
                        editor.apply();
                    } else {
                        // Exactly one app remains in this branch. It is looked up again by
                        // eventID, whereas getApps filters by janusEventId.
                        val appInfoStore: AbstractDao<AppInfo, Int> = AppInfoDao(applicationContext)
                        val params = QueryParams()
                        params.addEqualFilter("eventID", eventId)
                        val appInfo = appInfoStore.findFirst(params)

                        if (appInfo == null) {
                            val loadSuccessEvent = BadgeClickEvent(
                                    EventScribeApplication.getInstance()
                                            .getString(R.string.janus_no_internet_for_event,
                                                    janusAppData!!.getEvent()))

                            EventBus.getDefault().post(loadSuccessEvent)

                        } else {
                            saveLoadedIds(appInfo.eventID, appInfo.clientID)
                            updateSettings()

                            // Code 3 means logged in. Code 4 means turbo login or single-screen
                            // login style. Anything else gets 5, and none of these codes is saved
                            // to prefs.
                            if (appInfo.isLoggedIn()) {
                                println("@@@ posting ContainerLoadSuccessEvent from ContainerWorkService")
                                EventBus.getDefault().post(ContainerLauncher(3, null))
                            } else if (appInfo.turboLogin.isTruthyString() || AppInfo.SINGLE_SCREEN_LOGIN == appInfo.eventLoginStyle) {
                                EventBus.getDefault().post(ContainerLauncher(4, null))
                            } else {
                                EventBus.getDefault().post(ContainerLauncher(5, null))
                            }
                        }
                    }
                } else {
                    // Any home-screen JSON on the container selects code 0, which is saved as
                    // loadedContainerType.
                    val containerLoadSuccessEvent = ContainerLauncher(
                            0, container!!.getContainerEventId());

                    EventBus.getDefault().post(containerLoadSuccessEvent);

                    // save the type of app that is loaded
                    val prefs = getCurrentUserPrefs();
                    val editor = prefs.edit();
                    editor.putInt("loadedContainerType", 0);
                    editor.apply();
                }
            }
        }
    }

    // looks up the container by its event id and keeps it as the current container
    internal fun findContainer(containerEventId: String?): ContainerInfo? {
        val containerStore: AbstractDao<ContainerInfo, Int> = ContainerInfoStore(applicationContext)
        val params = QueryParams()
        params.addEqualFilter("containerEventId", containerEventId)
        // The field is overwritten even when no row matches, so a miss leaves container null for
        // the later !! dereferences.
        container = containerStore.findFirst(params)
        return container
    }

    /**
     * Only a null cache lookup counts as missing here; the existence check on the file happens
     * later in loadContainer's wait loop. Blank names are ignored.
     */
    private fun queueImageIfMissing(fileName: String, imagesToLoad: MutableList<String>) {
        if (fileName.hasText()) {
            val cachedFile = ImageCacheUtils.getValidCachedFile(fileName)
            // if cachedFile is null, image not yet saved and need to queue it up to be loaded
            if (cachedFile == null) {
                imageLoader?.preloadImage(fileName, imageOptions)
                // add image and path to be loaded
                imagesToLoad.add(fileName)
            }
        }
    }

    /**
     * Lazily queries apps whose janusEventId equals eventId and caches the result; later changes
     * to eventId do not refresh it.
     */
    private fun getApps(): List<AppInfo> {
        if (apps == null) {
            val appInfoStore: AbstractDao<AppInfo, Int> = AppInfoDao(applicationContext)
            val params = QueryParams()
            params.addEqualFilter("janusEventId", eventId)

            apps = appInfoStore.findList(params)
        }

        return apps!!
    }

    /**
     * @param json JSON string that should contain images that will be downloaded once a container
     * is successfully loaded. The format is the home screen format.
     */
    private fun collectJsonImages(imagesToLoad: MutableList<String>, json: String) {
        // Each name is appended to imageBaseUrl as it is, for example "base/" plus "a.png" gives
        // "base/a.png". Widget type decides between iconName and imageName, while background,
        // phone, icon list and hero images are checked on every widget.
        val gson = Gson()
        try {
            val grid = gson.fromJson(json, HomeScreenGrid::class.java)

            grid.widgets.forEach {
                if (HomeScreenWidget.ICON_VIEW == it.type && it.iconName.hasText()) {
                    this.queueImageIfMissing(grid.imageBaseUrl + it.iconName, imagesToLoad)
                } else if (HomeScreenWidget.IMAGE_VIEW == it.type && it.imageName.hasText()) {
                    this.queueImageIfMissing(grid.imageBaseUrl + it.imageName, imagesToLoad)
                }

                if (it.bgImage.hasText()) {
                    this.queueImageIfMissing(grid.imageBaseUrl + it.bgImage, imagesToLoad)
                }

                if (it.backgroundPhoneImage.hasText()) {
                    this.queueImageIfMissing(
                            grid.imageBaseUrl + it.backgroundPhoneImage, imagesToLoad)
                }

                if (it.phoneImage.hasText()) {
                    this.queueImageIfMissing(grid.imageBaseUrl + it.phoneImage, imagesToLoad)
                }

                if (it.icons != null) {
                    it.icons.forEach { icon ->
                        if (icon.iconName.hasText()) {
                            this.queueImageIfMissing(grid.imageBaseUrl + icon.iconName, imagesToLoad)
                        }
                    }
                }

                if (it.heroImage1.hasText()) {
                    this.queueImageIfMissing(grid.imageBaseUrl + it.heroImage1, imagesToLoad)
                }

                if (it.heroImage2.hasText()) {
                    this.queueImageIfMissing(grid.imageBaseUrl + it.heroImage2, imagesToLoad)
                }

                if (it.heroImage3.hasText()) {
                    this.queueImageIfMissing(grid.imageBaseUrl + it.heroImage3, imagesToLoad)
                }

                // Hero widgets queue both the landscape and the portrait image. Blank names are
                // skipped.
                if (HomeScreenWidget.HERO_IMAGE_VIEW == it.type) {
                    if (it.landImage.hasText()) this.queueImageIfMissing(grid.imageBaseUrl + it.landImage, imagesToLoad)
                    if (it.portImage.hasText()) this.queueImageIfMissing(grid.imageBaseUrl + it.portImage, imagesToLoad)
                }
            }
        } catch (e: JsonSyntaxException) {
            // Only syntax errors are caught; they become a status message and the images already
            // queued are kept.
            EventBus.getDefault().post(StatusMessageEvent("Invalid json passed: " + e.message))
        }
    }


    /**
     * Loads shared settings, creates and stores a new SettingsInfo when none can be read, and
     * publishes the result to the application. An IndexOutOfBoundsException from loading counts as
     * no settings.
     */
    private fun updateSettings() {
        var container: SettingsInfo? = null

        // silently ignore this exception
        try {
            container = ShareUtils.loadSettings(applicationContext)
        } catch (e: IndexOutOfBoundsException) {

        }

        val settingsStore: AbstractDao<SettingsInfo, Int> = SettingsInfoRepository(applicationContext)

        if (container == null) {
            container = SettingsInfo()
            settingsStore.create(container)
        }
        EventScribeApplication.setSettingsInfo(container)
    }

    /**
     * Runs ContainerLoader, built with this worker, on the IO dispatcher and returns its Result.
     */
    override suspend fun doWork(): Result = coroutineScope {
        withContext(Dispatchers.IO, ContainerLoader(this@ContainerWorkService))
    }
}
