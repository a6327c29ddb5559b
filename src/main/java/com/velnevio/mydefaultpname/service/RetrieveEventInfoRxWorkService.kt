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
import com.velnevio.mydefaultpname.appusers.AppUserImageDownloader
import com.velnevio.mydefaultpname.attendees.DownloadAttendeesListsTask
import com.velnevio.mydefaultpname.booths.BoothDownloadTask
import com.velnevio.mydefaultpname.booths.BoothImageDownloader
import com.velnevio.mydefaultpname.booths.ExhibitorImageDownloader
import com.velnevio.mydefaultpname.booths.notes.ExhibitorNoteDownloader
import com.velnevio.mydefaultpname.conference.Conference
import com.velnevio.mydefaultpname.config.BarcodeTypeDownloader
import com.velnevio.mydefaultpname.config.ConfigDownloader
import com.velnevio.mydefaultpname.config.ConfigExtraImageDownloader
import com.velnevio.mydefaultpname.config.ConfigImageDownloader
import com.velnevio.mydefaultpname.config.ConfigInfo
import com.velnevio.mydefaultpname.config.ConfigLoader
import com.velnevio.mydefaultpname.database.RequestParams
import com.velnevio.mydefaultpname.documents.DocumentDownloader
import com.velnevio.mydefaultpname.documents.DocumentImageDownloader
import com.velnevio.mydefaultpname.events.ConfigStatus
import com.velnevio.mydefaultpname.events.DownloadCompleteEvent
import com.velnevio.mydefaultpname.feed.FeedDownloader
import com.velnevio.mydefaultpname.gdpr.GDPRDownloader
import com.velnevio.mydefaultpname.grabbag.GrabbagImageDownloader
import com.velnevio.mydefaultpname.grabbag.GrabbagLoader
import com.velnevio.mydefaultpname.home.HomeScreenImageDownloader
import com.velnevio.mydefaultpname.home.HomeScreenLoader
import com.velnevio.mydefaultpname.maps.MapImageDownloader
import com.velnevio.mydefaultpname.meeting.MeetingInfoDownloader
import com.velnevio.mydefaultpname.menu.MenuImageDownloader
import com.velnevio.mydefaultpname.messages.MessageDownloader
import com.velnevio.mydefaultpname.missions.MissionImageDownloader
import com.velnevio.mydefaultpname.navigation.ActivityNavigator
import com.velnevio.mydefaultpname.network.DownloadExecutor
import com.velnevio.mydefaultpname.network.Downloader
import com.velnevio.mydefaultpname.network.ImageDownloader
import com.velnevio.mydefaultpname.news.NewsDownloader
import com.velnevio.mydefaultpname.news.NewsImageDownloader
import com.velnevio.mydefaultpname.pages.PageImageDownloader
import com.velnevio.mydefaultpname.posters.DownloadPosterListTask
import com.velnevio.mydefaultpname.posters.PosterImageDownloader
import com.velnevio.mydefaultpname.posters.notes.PosterNoteDownloader
import com.velnevio.mydefaultpname.presentations.SessionDownloadTask
import com.velnevio.mydefaultpname.presentations.SessionImageDownloader
import com.velnevio.mydefaultpname.presentations.slides.SessionSlideLoader
import com.velnevio.mydefaultpname.presentations.slides.SessionSlideNoteDownloader
import com.velnevio.mydefaultpname.presenters.PosterPresenterZipTask
import com.velnevio.mydefaultpname.presenters.PresenterDownloadTask
import com.velnevio.mydefaultpname.presenters.PresenterIconTask
import com.velnevio.mydefaultpname.schedules.ScheduleDownloader
import com.velnevio.mydefaultpname.config.SponsorImageDownloader
import com.velnevio.mydefaultpname.surveys.SurveyFormDownloader
import com.velnevio.mydefaultpname.tasks.TaskDownloader
import com.velnevio.mydefaultpname.tasks.TaskImageDownloader
import com.velnevio.mydefaultpname.tasks.achievements.UserTaskAchievementLoader
import com.velnevio.mydefaultpname.tasks.players.PlayerImageDownloader
import com.velnevio.mydefaultpname.tasks.players.PlayerLoader
import com.velnevio.mydefaultpname.team_members.TeamMemberImageDownloader
import com.velnevio.mydefaultpname.team_members.TeamMembersDownloader
import com.velnevio.mydefaultpname.todos.TodoDownloader
import com.velnevio.mydefaultpname.whoswho.WhosWhoDownloader
import com.velnevio.mydefaultpname.whoswho.WhosWhoImageDownloader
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

class RetrieveEventInfoRxWorkService(
    private val appContext: Context,
    workerParams: WorkerParameters
) : RxWorker(appContext, workerParams) {

    private var conferenceId: String? = null
    private var conference: Conference? = null

    override fun createWork(): Single<Result> {
        try {
            setForegroundAsync(createForegroundInfo())
            conferenceId = inputData.getString("conferenceIdExtra")
            conference = Conference.getConference(conferenceId)

            // Every failure in the chain is logged and swallowed, so the work always reports
            // success once the chain is built; only an exception thrown while building it returns
            // failure.
            return checkInternetAvailable()
                .andThen(downloadData(ConfigLoader(conference), 8, Schedulers.io()).map { downloadConfig(it) })
                .flatMapCompletable { downloadAllData(it) }
                .andThen(downloadImages())
                .ignoreElements()
                .doOnError { Timber.e(it) }
                .onErrorComplete()
                .andThen(Single.just(Result.success()))

        } catch (e: Exception) {
            Timber.e(e, "Error")
            return Single.just(Result.failure())
        }
    }

    // Retries the connectivity check up to three times before giving up.
    private fun checkInternetAvailable(): Completable {
        // The counter is captured once when this Completable is created, so resubscribing to the
        // same instance would continue from the previous count instead of starting again at zero.
        var retryCount = 0
        return Completable
            .fromAction {
                if (!DefaultValues.isOnline()) {
                    throw Exception("No internet connection.")
                }
            }
            .retryWhen { errors ->
                errors.flatMap { error ->
                    retryCount++
                    if (retryCount < 3) {
                        // Emitting any item resubscribes at once; there is no delay between
                        // connectivity checks.
                        Flowable.just(0)
                    } else {
                        Flowable.error<Int>(error)
                    }
                }
            }
    }

    private fun downloadConfig(configDownloaded: Boolean): ConfigInfo {
        // The boolean comes from the config download step; if it is false the exception ends the
        // chain before any other data is fetched, and the error is logged and then swallowed in
        // createWork.
        if (configDownloaded) {
            val params = RequestParams()
            params.addParam("appEventID", conferenceId)
            val info = ConfigDownloader(applicationContext).download(params)
            EventBus.getDefault().post(ConfigStatus(info))
            // The downloaded config is stored on the conference before the parallel downloads
            // start, so the loaders built from this conference afterwards can see it.
            conference?.config = info
            return info
        } else {
            throw Exception("Unable to download ${DefaultValues.dataTypeName(8)} data")
        }
    }

    private fun downloadAllData(configInfo: ConfigInfo): Completable {
        return Completable.fromSingle(
            Single.zip(
                listOf(
                    when {
                        // With homeScreenVersion above 1, the home screen is loaded before the
                        // grab bag; otherwise only the grab bag is loaded. In both cases the grab
                        // bag download runs.
                        configInfo.homeScreenVersion > 1 -> downloadData(HomeScreenLoader(conference), 23)
                            .flatMap { downloadGrabBag(it) }
                        else -> downloadData(GrabbagLoader(conference), 24)
                    },
                    downloadData(AppUserDownloadTask(conference), 3),
                    Single.zip(
                        downloadData(SessionDownloadTask(conference), 1),
                        downloadData(PresenterDownloadTask(conference), 6),
                        BiFunction<Boolean, Boolean, Boolean> { sessions, presenters -> sessions && presenters }
                    )
                        .flatMap { downloadSlidesAndSchedules(it) }
                        .flatMap { downloadSlideNotes(it) },
                    downloadData(DownloadPosterListTask(conference), 2)
                        .flatMap { posters -> downloadPosterNotes(posters) },
                    downloadData(BoothDownloadTask(conference), 5),
                    downloadData(DownloadAttendeesListsTask(conference), 4),
                    downloadData(MessageDownloader(conference), 14),
                    downloadData(TaskDownloader(conference), 17),
                    downloadData(ExhibitorNoteDownloader(conference), 16),
                    downloadData(BarcodeTypeDownloader(conference), 25),
                    downloadData(SurveyFormDownloader(conference), 18),
                    downloadData(PosterPresenterZipTask(conference!!), 7),
                    downloadData(UserTaskAchievementLoader(conference), 19),
                    downloadData(NewsDownloader(conference), 9),
                    downloadData(WhosWhoDownloader(conference), 20),
                    downloadData(PlayerLoader(conference), 21),
                    downloadData(MeetingInfoDownloader(conference), 26),
                    downloadData(DocumentDownloader(conference), 27),
                    downloadData(TeamMembersDownloader(conference), 28),
                    downloadData(TodoDownloader(conference), 29),
                    downloadData(GDPRDownloader(conference), 31),
                    downloadData(FeedDownloader(conference, "General", 30, null, false), 30)
                )
            ) { results ->
                results.all { it == true }
            }.doOnSuccess {
                // Called whether or not every download succeeded; the flag only reports whether
                // all entries returned true.
                finishDownload(configInfo, it)
            }
        )
    }

    /**
     * The incoming result is ignored; slides and schedules are fetched even when sessions or
     * presenters failed, so the order matters and the outcome does not.
     */
    private fun downloadSlidesAndSchedules(result: Boolean): Single<Boolean> {
        return Single.zip(
            downloadData(SessionSlideLoader(conference, "0"), 32),
            downloadData(ScheduleDownloader(conference), 12),
            BiFunction<Boolean, Boolean, Boolean> { slides, schedules -> slides && schedules }
        )
    }

    /**
     * Runs on the trampoline, i.e. on the thread that emitted the slides and schedules result,
     * after those downloads have finished. The incoming flag is not consulted.
     */
    private fun downloadSlideNotes(result: Boolean): Single<Boolean> {
        return downloadData(SessionSlideNoteDownloader(conference), 15, Schedulers.trampoline())
    }

    /**
     * Poster notes follow the poster list on the same thread and run even if the list download
     * returned false.
     */
    private fun downloadPosterNotes(result: Boolean): Single<Boolean> {
        return downloadData(PosterNoteDownloader(conference), 22, Schedulers.trampoline())
    }

    private fun downloadGrabBag(result: Boolean): Single<Boolean> {
        return downloadData(GrabbagLoader(conference), 24)
    }

    /**
     * By default each download gets its own new thread, so the entries zipped in downloadAllData
     * run concurrently; the config step passes the io scheduler instead.
     */
    private fun downloadData(
        downloader: Downloader,
        key: Int,
        thread: Scheduler = Schedulers.newThread()
    ): Single<Boolean> {
        // The retry count is per subscription, so each data type gets up to four attempts
        // independent of the others.
        return Single
            .fromCallable {
                // A false result from the executor becomes an exception so that retry(3) applies;
                // after the first attempt and three retries fail, the error is logged and turned
                // into false, so one failing data type never fails the zip it belongs to.
                if (!DownloadExecutor(conference).download(downloader, key)) {
                    throw Exception("Unable to download ${DefaultValues.dataTypeName(key)} data")
                }
                // Only reached when the executor reports success.
                true
            }
            .retry(3)
            .doOnSuccess { Timber.d("Downloaded ${DefaultValues.dataTypeName(key)} data") }
            .doOnError { Timber.e(it, "Unable to download ${DefaultValues.dataTypeName(key)} data") }
            .onErrorReturnItem(false)
            .subscribeOn(thread)
    }

    /**
     * At most 10 image downloaders run at once. A failing downloader still emits true, so one
     * failed image set never stops the others and the stream always completes normally.
     */
    private fun downloadImages(): Observable<Boolean> {
        return Observable.fromIterable(
            listOf<ImageDownloader>(
                AppUserImageDownloader(conference),
                ConfigImageDownloader(conference),
                MenuImageDownloader(conference),
                MapImageDownloader(conference),
                ConfigExtraImageDownloader(conference),
                PageImageDownloader(conference),
                MissionImageDownloader(conference),
                SponsorImageDownloader(conference),
                PosterImageDownloader(conference),
                BoothImageDownloader(conference),
                ExhibitorImageDownloader(conference),
                TaskImageDownloader(conference),
                PresenterIconTask(conference),
                SessionImageDownloader(conference),
                NewsImageDownloader(conference),
                WhosWhoImageDownloader(conference),
                PlayerImageDownloader(conference),
                HomeScreenImageDownloader(conference),
                GrabbagImageDownloader(conference),
                DocumentImageDownloader(conference),
                TeamMemberImageDownloader(conference),
                AppUserImageDownloader(conference),
                AppUserImageDownloader(conference),
                AppUserImageDownloader(conference),
                AppUserImageDownloader(conference),
                AppUserImageDownloader(conference),
                AppUserImageDownloader(conference),
                AppUserImageDownloader(conference)
            )
        ).flatMap({ imageDownloader ->
            Observable.fromCallable {
                // Its return value is ignored; only completing without an exception counts.
                imageDownloader.download()
                true
            }.onErrorReturnItem(true)
        }, 10)
    }

    /**
     * The result flag is not read here; favourites, analytics start and the completion event
     * happen after every full pass through the data downloads.
     */
    private fun finishDownload(configInfo: ConfigInfo, result: Boolean) {
        Timber.d("Downloading favorite")
        ActivityNavigator.downloadFavorites(applicationContext, conference)
        Timber.d("Starting Analytics services")
        ContextCompat.startForegroundService(
            applicationContext,
            Analytics.newIntent(applicationContext, configInfo.appEventID)
        )
        Timber.d("Downloading of events data completed")
        // Fails with an exception if no conference id was passed in, since the input string is
        // read without a default.
        EventBus.getDefault().post(DownloadCompleteEvent(conferenceId!!))
    }

    /**
     * Passed to setForegroundAsync before any download so the long-running work can be promoted to
     * a foreground service with an ongoing notification.
     */
    private fun createForegroundInfo(): ForegroundInfo {
        val context = appContext
        val id = "example.syncchannel"
        // Notification channels exist only from Oreo on; creating the same channel id again is
        // harmless, so this runs on every start.
        if (DefaultValues.isOreoOrAbove()) {
            val channel = NotificationChannel(id, "Syncing...",
                                              NotificationManager.IMPORTANCE_DEFAULT)
            channel.lightColor = Color.BLUE
            channel.lockscreenVisibility = Notification.VISIBILITY_PRIVATE
            channel.enableVibration(false)
            // Clearing the sound and disabling vibration keeps the sync notification silent
            // despite default importance.
            channel.setSound(null, null)
            (context.getSystemService(
                Context.NOTIFICATION_SERVICE) as NotificationManager).createNotificationChannel(
                channel)
        }

        val notification = NotificationCompat.Builder(context, id)
            .setSmallIcon(R.drawable.ic_cloud_download)
            .setContentTitle("Syncing...")
            .setCategory(Notification.CATEGORY_SERVICE)
            .setOngoing(true)
            .build()
        // The id 1 is reused on every run, so a new run replaces the previous sync notification
        // instead of adding another.
        return ForegroundInfo(1, notification)
    }

}
