/*
 * Shows a full-screen splash and asks for storage permission. Either answer from the callback
 * leads to openContainer, which loads or creates the settings and then opens the container on one
 * of two paths. In the first path, a timer posts a ContainerLauncher on EventBus, and onEvent
 * passes it to CloseContainerTask. In the second path, unique WorkManager work is enqueued for the
 * chosen event id. scheduledTimer holds the pending timer so onDestroy can cancel it.
 */
package com.velnevio.mydefaultpname

import android.os.Bundle
import android.view.WindowManager
import android.widget.ImageView
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.impl.WorkManagerImpl
import com.velnevio.mydefaultpname.base.BaseActivity
import com.velnevio.mydefaultpname.container.ContainerLauncher
import com.velnevio.mydefaultpname.container.ContainerWorkService
import com.velnevio.mydefaultpname.permissions.StoragePermissionRequest
import com.velnevio.mydefaultpname.settings.SettingsInfo
import com.velnevio.mydefaultpname.settings.SettingsInfoRepository
import com.velnevio.mydefaultpname.utils.ShareUtils
import com.velnevio.stsevents.R
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.disposables.Disposable
import org.greenrobot.eventbus.Subscribe
import java.util.concurrent.TimeUnit

class ContainerLoadActivity : BaseActivity() {

    /**
     * This is the splash wait on the timer path: 2 means the launcher is posted two seconds after
     * openContainer.
     */
    private val delaySeconds: Int = 2
    private var scheduledTimer: Disposable? = null

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN)
        setContentView(R.layout.splash)

        val image = findViewById<ImageView>(R.id.splash)!!
        image.setImageResource(R.drawable.container_splash)

        // StoragePermissionCallback calls openContainer both when permission is granted and when
        // it is denied, so the container opens either way.
        StoragePermissionRequest
                .forStorage(
                        this@ContainerLoadActivity,
                        StoragePermissionCallback(this@ContainerLoadActivity)
                )
                .request()
    }

    override fun initViews() {
    }

    override fun onDestroy() {
        // Disposing a pending timer stops PostEventAction from posting a launcher for a destroyed
        // activity.
        scheduledTimer?.let {
            if (!it.isDisposed) it.dispose()
        }
        super.onDestroy()
    }

    private fun postEventDelayed(launcher: ContainerLauncher) {
        // Completable.timer fires on a background scheduler, and observeOn moves the action to the
        // main thread, so the post happens there.
        scheduledTimer = Completable
                .timer(delaySeconds.toLong(), TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(PostEventAction(launcher))
    }

    /**
     * Priority 1 puts this handler ahead of lower-priority ContainerLauncher subscribers. It
     * receives events only while this activity is registered with EventBus.
     */
    @Subscribe(priority = 1)
    fun onEvent(event: ContainerLauncher) {
        runOnUiThread(CloseContainerTask(event, this@ContainerLoadActivity))
    }

    companion object {
        const val INITIAL_VALUE: Int = 0

        fun openContainer(activity: ContainerLoadActivity) {
            requireNotNull(activity)

            // If loading the settings throws IndexOutOfBoundsException, the error is logged and
            // the settings count as missing, so fresh ones are created below.
            val settingsInfo: SettingsInfo? = try {
                ShareUtils.loadSettings(activity)
            } catch (e: IndexOutOfBoundsException) {
                timber.log.Timber.e(e)
                null
            }

            val settingsInfoRepository = SettingsInfoRepository(activity)
            // apply passes the new SettingsInfo to the repository and still returns that same
            // object, so savedSettingsInfo is never null.
            val savedSettingsInfo: SettingsInfo = settingsInfo
                    ?: SettingsInfo().apply {
                        settingsInfoRepository.create(this)
                    }

            EventScribeApplication.setSettingsInfo(savedSettingsInfo)

            // A container picked on the container list comes as containerEventIdExtra.
            val chosenContainerId: String? = activity.intent.getStringExtra("containerEventIdExtra")
            // "-1" means no event is loaded yet: open the container after a short delay
            if (chosenContainerId == null && DefaultValues.currentUserValue("loadedEventID") == "-1") {
                // A stored janusDownloadTime (default 0) only changes the event type. A non-zero
                // value uses the saved loadedContainerType, which defaults to 2, and zero uses 2
                // directly. Both branches pass the same id.
                if (DefaultValues.getCurrentUserPrefs().getLong("janusDownloadTime", 0)
                                .toInt() != INITIAL_VALUE
                ) {
                    val eventType: Int = DefaultValues.intPref("loadedContainerType", 2)
                    activity.postEventDelayed(
                            ContainerLauncher(
                                    eventType,
                                    "11766"
                            )
                    )
                } else {
                    activity.postEventDelayed(
                            ContainerLauncher(
                                    2,
                                    "11766"
                            )
                    )
                }
            } else {
                // With a picked container or an event already loaded, the container is opened by
                // background work instead of the delayed launch.
                val eventId: String = chosenContainerId ?: DefaultValues.currentUserValue("loadedEventID")
                // For example, an extra of "42" is passed on as the containerEventIdExtra input.
                // With no extra, the stored loadedEventID is sent instead.
                val request: OneTimeWorkRequest = OneTimeWorkRequest.Builder(ContainerWorkService::class.java)
                        .setInputData(Data.Builder().putString("containerEventIdExtra", eventId).build())
                        .build()
                // The unique name with REPLACE cancels any pending containerWork and keeps only
                // this request.
                WorkManagerImpl.getInstance(activity)
                        .enqueueUniqueWork("containerWork", ExistingWorkPolicy.REPLACE, request)
            }
        }
    }
}
