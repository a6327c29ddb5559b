/*
 * Runs a WorkManager background job that syncs one conference's data while a sync notification is
 * shown. The job checks connectivity, downloads the event config, and then starts the feature
 * downloads. Most of them run in parallel on their own threads, and some are chained so one starts
 * after another emits. It finishes by running the image tasks. Each download reports true or false
 * instead of failing, so one failed feature never stops the others. createWork must first set the
 * conference id and Conference fields, because every later helper reads them to build its
 * downloader.
 */
package com.velnevio.mydefaultpname.service

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.graphics.Color

import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import androidx.work.ForegroundInfo
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import androidx.work.rxjava3.RxWorker

import com.velnevio.mydefaultpname.DefaultValues
import com.velnevio.mydefaultpname.appusers.AppUserDownloadTask
import com.velnevio.mydefaultpname.appusers.AppUserPhotoDownloadTask
import com.velnevio.mydefaultpname.attendees.AttendeeDownloader
import com.velnevio.mydefaultpname.booths.ExhibitorsDataLoader
import com.velnevio.mydefaultpname.booths.BoothImageDownloader
import com.velnevio.mydefaultpname.booths.BoothMapDownloader
import com.velnevio.mydefaultpname.booths.notes.ExhibitorNotesFetchTask
import com.velnevio.mydefaultpname.conference.Conference
import com.velnevio.mydefaultpname.config.FaqDownloader
import com.velnevio.mydefaultpname.config.ConfigInfoDao
import com.velnevio.mydefaultpname.sponsors.SponsorNetworkTask
import com.velnevio.mydefaultpname.config.TutorialImageDownloader
import com.velnevio.mydefaultpname.config.ConfigInfo
import com.velnevio.mydefaultpname.config.EventInfoLoader
import com.velnevio.mydefaultpname.database.QueryParams
import com.velnevio.mydefaultpname.documents.DocumentDownloader
import com.velnevio.mydefaultpname.documents.DocumentDataLoader
import com.velnevio.mydefaultpname.events.ConfigStatus
import com.velnevio.mydefaultpname.events.DownloadCompleteEvent
import com.velnevio.mydefaultpname.feed.FeedDownloadTask
import com.velnevio.mydefaultpname.gdpr.GdprFormLoader
import com.velnevio.mydefaultpname.grabbag.GrabBagImageCacheTask
import com.velnevio.mydefaultpname.grabbag.GrabBagSyncTask
import com.velnevio.mydefaultpname.home.HomeScreenImageDownloader
import com.velnevio.mydefaultpname.home.HomeScreenLoader
import com.velnevio.mydefaultpname.maps.MapDownloadTask
import com.velnevio.mydefaultpname.meeting.MeetingSyncTask
import com.velnevio.mydefaultpname.menu.MenuImageDownloader
import com.velnevio.mydefaultpname.messages.MessageSyncTask
import com.velnevio.mydefaultpname.missions.MissionPrefetcher
import com.velnevio.mydefaultpname.navigation.ActivityNavigator
import com.velnevio.mydefaultpname.network.DataDownloader
import com.velnevio.mydefaultpname.network.DownloadQueue
import com.velnevio.mydefaultpname.network.NetworkTask
import com.velnevio.mydefaultpname.news.NewsFeed
import com.velnevio.mydefaultpname.news.NewsImagePrefetcher
import com.velnevio.mydefaultpname.pages.PageDownloader
import com.velnevio.mydefaultpname.posters.PosterWebModule
import com.velnevio.mydefaultpname.posters.PosterImageDownloader
import com.velnevio.mydefaultpname.posters.notes.PosterNotesFeature
import com.velnevio.mydefaultpname.presentations.PresentationZipTask
import com.velnevio.mydefaultpname.presentations.PresentationCacheTask
import com.velnevio.mydefaultpname.presentations.slides.SlideListLoader
import com.velnevio.mydefaultpname.presentations.slides.NotesSyncTask
import com.velnevio.mydefaultpname.presenters.PosterPresenterZipTask
import com.velnevio.mydefaultpname.presenters.SpeakerSyncTask
import com.velnevio.mydefaultpname.presenters.PresenterIconTask
import com.velnevio.mydefaultpname.schedules.ScheduleSyncTask
import com.velnevio.mydefaultpname.config.SponsorImageDownloader
import com.velnevio.mydefaultpname.surveys.SurveyDownloader
import com.velnevio.mydefaultpname.tasks.TaskFetcher
import com.velnevio.mydefaultpname.tasks.TaskLogoCacheTask
import com.velnevio.mydefaultpname.tasks.achievements.AchievementTask
import com.velnevio.mydefaultpname.tasks.players.PlayerPhotoLoader
import com.velnevio.mydefaultpname.tasks.players.PlayerLeaderboardTask
import com.velnevio.mydefaultpname.team_members.TeamMemberPhotoDownloader
import com.velnevio.mydefaultpname.team_members.TeamMemberDownloader
import com.velnevio.mydefaultpname.todos.TodoDockingTask
import com.velnevio.mydefaultpname.whoswho.WhoDownloader
import com.velnevio.mydefaultpname.whoswho.WhoPhotoDownloader
import com.velnevio.stsevents.R

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.schedulers.Schedulers

import org.greenrobot.eventbus.EventBus

import timber.log.Timber

/**
 * WorkManager subscribes to the Single returned by createWork and records the Result it emits. The
 * only state is the two fields set at the start of each run.
 */
class RetrieveEventInfoRxWorkService(
    private val appContext: Context,
    workerParams: WorkerParameters
) : RxWorker(appContext, workerParams) {

    /**
     * Read from the input key conferenceIdExtra and stays null if that key is absent. It is the
     * appEventID filter for the config lookup and the payload of DownloadCompleteEvent.
     */
    private var conferenceId: String? = null
    /**
     * Passed to every downloader built below; downloadConfig attaches the fetched ConfigInfo to
     * it.
     */
    private var conference: Conference? = null

    /**
     * Only exceptions thrown while the chain is being assembled reach the catch and give failure.
     * Any error raised inside the chain is logged and then completed, so the worker reports
     * success even when the config or a later step failed.
     */
    override fun createWork(): Single<Result> {
        try {
            // Promotes the worker to a foreground job with the sync notification before any
            // network work starts; the returned future is not awaited.
            setForegroundAsync(createForegroundInfo())
            conferenceId = inputData.getString("conferenceIdExtra")
            conference = Conference.getConference(conferenceId)

            // Order: connectivity check, then the event config (key 8) on the io scheduler, then
            // all feature data, then images. A false config result makes downloadConfig throw,
            // which ends the chain before downloadAllData; that error is then logged and
            // swallowed.
            return checkInternetAvailable()
                .andThen(downloadData(EventInfoLoader(conference), 8, Schedulers.io()).map { downloadConfig(it) })
                .flatMapCompletable { downloadAllData(it) }
                .andThen(downloadImages())
                .ignoreElements()
                .doOnError { Timber.e(it) }
                .onErrorComplete()
                .andThen(Single.just(Result.success()))

        } catch (e: Exception) {
            // Logs the assembly-time exception before reporting failure to WorkManager.
            Timber.e(e, "Error")
            return Single.just(Result.failure())
        }
    }

    // Retries the connectivity check up to three times before giving up.
    private fun checkInternetAvailable(): Completable {
        // The counter lives in this call's closure, so each Completable built here counts its own
        // failures. Trace: the first failed check sets it to 1 and resubscribes, and the second
        // sets it to 2 and resubscribes. The third sets it to 3 and sends the error downstream, so
        // the check runs at most three times with no delay between tries.
        var retryCount = 0
        return Completable
            .fromAction {
                // Throwing turns an offline result into an error that retryWhen can react to.
                if (!DefaultValues.isOnline()) {
                    throw Exception("No internet connection.")
                }
            }
            .retryWhen { errors ->
                errors.flatMap { error ->
                    retryCount++
                    if (retryCount < 3) {
                        // Emitting any item makes retryWhen resubscribe immediately; the error on
                        // the other branch ends the retries.
                        Flowable.just(0)
                    } else {
                        Flowable.error<Int>(error)
                    }
                }
            }
    }

    /**
     * Receives the config download result. True means the data is stored locally, so the first
     * ConfigInfo row whose appEventID equals conferenceId is read back. That row is announced on
     * the EventBus as ConfigStatus, attached to the conference and passed on to downloadAllData.
     */
    private fun downloadConfig(configDownloaded: Boolean): ConfigInfo {
        if (configDownloaded) {
            val params = QueryParams()
            params.addEqualFilter("appEventID", conferenceId)
            val info = ConfigInfoDao(applicationContext).findFirst(params)
            EventBus.getDefault().post(ConfigStatus(info))
            conference?.config = info
            return info
        } else {
            // Throwing inside map turns a failed config download into an error for the whole
            // chain, which skips every later step.
            throw Exception("Unable to download ${DefaultValues.dataTypeName(8)} data")
        }
    }

    /**
     * Zips one Single per feature group. Because downloadData turns failures into false, the zip
     * always succeeds, and the combiner yields true only when every entry is true. Unchained
     * groups start together, each on its own new thread. A chained group runs its next step after
     * the previous one emits, whatever that value is. finishDownload runs on success either way,
     * and fromSingle discards the Boolean.
     */
    private fun downloadAllData(configInfo: ConfigInfo): Completable {
        return Completable.fromSingle(
            Single.zip(
                listOf(
                    when {
                        // With homeScreenVersion above 1, the home screen (key 23) is fetched
                        // first and the grab bag (key 24) after it; otherwise only the grab bag is
                        // fetched. For example, version 2 gives two sequential downloads and
                        // version 1 gives one.
                        configInfo.homeScreenVersion > 1 -> downloadData(HomeScreenLoader(conference), 23)
                            .flatMap { downloadGrabBag(it) }
                        else -> downloadData(GrabBagSyncTask(conference), 24)
                    },
                    downloadData(AppUserDownloadTask(conference), 3),
                    Single.zip(
                        downloadData(PresentationZipTask(conference), 1),
                        downloadData(SpeakerSyncTask(conference), 6),
                        BiFunction<Boolean, Boolean, Boolean> { sessions, presenters -> sessions && presenters }
                    )
                        .flatMap { downloadSlidesAndSchedules(it) }
                        .flatMap { downloadSlideNotes(it) },
                    downloadData(PosterWebModule(conference), 2)
                        .flatMap { posters -> downloadPosterNotes(posters) },
                    downloadData(ExhibitorsDataLoader(conference), 5),
                    downloadData(AttendeeDownloader(conference), 4),
                    downloadData(MessageSyncTask(conference), 14),
                    downloadData(TaskFetcher(conference), 17),
                    downloadData(ExhibitorNotesFetchTask(conference), 16),
                    downloadData(FaqDownloader(conference), 25),
                    downloadData(SurveyDownloader(conference), 18),
                    downloadData(PosterPresenterZipTask(conference!!), 7),
                    downloadData(AchievementTask(conference), 19),
                    downloadData(NewsFeed(conference), 9),
                    downloadData(WhoDownloader(conference), 20),
                    downloadData(PlayerLeaderboardTask(conference), 21),
                    downloadData(MeetingSyncTask(conference), 26),
                    downloadData(DocumentDataLoader(conference), 27),
                    downloadData(TeamMemberDownloader(conference), 28),
                    downloadData(TodoDockingTask(conference), 29),
                    downloadData(GdprFormLoader(conference), 31),
                    downloadData(FeedDownloadTask(conference, "General", 30, null, false), 30)
                )
            ) { results ->
                results.all { it == true }
            }.doOnSuccess {
                // An exception thrown from finishDownload becomes an error of this Completable, so
                // the image step is skipped and createWork logs and swallows the error.
                finishDownload(configInfo, it)
            }
        )
    }

    /**
     * Runs once sessions and presenters have both emitted. Slides (key 32, argument "0") and
     * schedules (key 12) then download in parallel and combine to true only if both succeed.
     */
    private fun downloadSlidesAndSchedules(result: Boolean): Single<Boolean> {
        return Single.zip(
            downloadData(SlideListLoader(conference, "0"), 32),
            downloadData(ScheduleSyncTask(conference), 12),
            BiFunction<Boolean, Boolean, Boolean> { slides, schedules -> slides && schedules }
        )
    }

    /**
     * The trampoline scheduler subscribes on the thread that delivered the previous result instead
     * of starting a new one, so notes download after slides and schedules, in sequence.
     */
    private fun downloadSlideNotes(result: Boolean): Single<Boolean> {
        return downloadData(NotesSyncTask(conference), 15, Schedulers.trampoline())
    }

    /**
     * Also uses trampoline, so poster notes download on the posters' thread right after the
     * posters emit.
     */
    private fun downloadPosterNotes(result: Boolean): Single<Boolean> {
        return downloadData(PosterNotesFeature(conference), 22, Schedulers.trampoline())
    }

    /**
     * Chained after the home screen download, so the two never run at the same time.
     */
    private fun downloadGrabBag(result: Boolean): Single<Boolean> {
        return downloadData(GrabBagSyncTask(conference), 24)
    }

    /**
     * Wraps one DataDownloader call as a Single<Boolean> that never errors; a fresh DataDownloader
     * is built on each attempt. retry(3) resubscribes up to three more times. So a download that
     * returns false four times in a row logs one error and emits false, while success on any
     * attempt emits true. The default scheduler gives each call its own new thread, which lets the
     * zipped downloads run side by side. The key goes to the downloader and to
     * DefaultValues.dataTypeName for log text.
     */
    private fun downloadData(
        downloader: DownloadQueue,
        key: Int,
        thread: Scheduler = Schedulers.newThread()
    ): Single<Boolean> {
        return Single
            .fromCallable {
                // A false return becomes an exception so that retry treats it like any other
                // failed attempt.
                if (!DataDownloader(conference).download(downloader, key)) {
                    throw Exception("Unable to download ${DefaultValues.dataTypeName(key)} data")
                }
                true
            }
            .retry(3)
            .doOnSuccess { Timber.d("Downloaded ${DefaultValues.dataTypeName(key)} data") }
            .doOnError { Timber.e(it, "Unable to download ${DefaultValues.dataTypeName(key)} data") }
            .onErrorReturnItem(false)
            .subscribeOn(thread)
    }

    /**
     * Runs each NetworkTask in the list and maps it to true. An exception from download is also
     * replaced by true, so no task can stop the others or fail the run. flatMap allows ten inner
     * sources at once, but the callables have no scheduler, so each runs synchronously on the
     * subscribing thread. ignoreElements in createWork drops the Booleans.
     */
    private fun downloadImages(): Observable<Boolean> {
        return Observable.fromIterable(
            listOf<NetworkTask>(
                AppUserPhotoDownloadTask(conference),
                TutorialImageDownloader(conference),
                MenuImageDownloader(conference),
                MapDownloadTask(conference),
                SponsorNetworkTask(conference),
                PageDownloader(conference),
                MissionPrefetcher(conference),
                SponsorImageDownloader(conference),
                PosterImageDownloader(conference),
                BoothImageDownloader(conference),
                BoothMapDownloader(conference),
                TaskLogoCacheTask(conference),
                PresenterIconTask(conference),
                PresentationCacheTask(conference),
                NewsImagePrefetcher(conference),
                WhoPhotoDownloader(conference),
                PlayerPhotoLoader(conference),
                HomeScreenImageDownloader(conference),
                GrabBagImageCacheTask(conference),
                DocumentDownloader(conference),
                TeamMemberPhotoDownloader(conference),
                AppUserPhotoDownloadTask(conference),
                AppUserPhotoDownloadTask(conference),
                AppUserPhotoDownloadTask(conference),
                AppUserPhotoDownloadTask(conference),
                AppUserPhotoDownloadTask(conference),
                AppUserPhotoDownloadTask(conference),
                AppUserPhotoDownloadTask(conference)
            )
        ).flatMap({ imageDownloader ->
            Observable.fromCallable {
                imageDownloader.download()
                true
            }.onErrorReturnItem(true)
        }, 10)
    }

    /**
     * Called once all feature data has been attempted, even if some of it failed. It fetches
     * favorites, starts the Analytics foreground service for the config's appEventID, and then
     * posts DownloadCompleteEvent. The !! on conferenceId throws when the worker ran without the
     * id, which errors the chain before images are fetched.
     */
    private fun finishDownload(configInfo: ConfigInfo, result: Boolean) {
        Timber.d("Downloading favorite")
        ActivityNavigator.downloadFavorites(applicationContext, conference)
        Timber.d("Starting Analytics services")
        ContextCompat.startForegroundService(
            applicationContext,
            Analytics.createIntent(applicationContext, configInfo.appEventID)
        )
        Timber.d("Downloading of events data completed")
        EventBus.getDefault().post(DownloadCompleteEvent(conferenceId!!))
    }

    /**
     * Builds the notification WorkManager shows while the worker runs in the foreground. On Oreo
     * and above the channel has to exist before the notification is posted. Re-creating a channel
     * with an existing id does not add a second channel, so this can run on every sync.
     */
    private fun createForegroundInfo(): ForegroundInfo {
        val context = appContext
        val id = "example.syncchannel"
        if (DefaultValues.isOreoOrAbove()) {
            val channel = NotificationChannel(id, "Syncing...",
                                              NotificationManager.IMPORTANCE_DEFAULT)
            // The channel is set to be silent and without vibration, and it shows only private
            // content on the lock screen.
            channel.lightColor = Color.BLUE
            channel.lockscreenVisibility = Notification.VISIBILITY_PRIVATE
            channel.enableVibration(false)
            channel.setSound(null, null)
            (context.getSystemService(
                Context.NOTIFICATION_SERVICE) as NotificationManager).createNotificationChannel(
                channel)
        }

        // setOngoing keeps the user from swiping the notification away while the sync runs.
        val notification = NotificationCompat.Builder(context, id)
            .setSmallIcon(R.drawable.ic_cloud_download)
            .setContentTitle("Syncing...")
            .setCategory(Notification.CATEGORY_SERVICE)
            .setOngoing(true)
            .build()
        // Id 1 is the notification id WorkManager posts the foreground notification under.
        return ForegroundInfo(1, notification)
    }

}
