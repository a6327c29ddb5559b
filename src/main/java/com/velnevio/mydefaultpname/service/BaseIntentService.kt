/*
 * Base class for IntentService subclasses that keeps the service in the foreground while it runs,
 * but only when EventUtils.isOreoOrNewer() returns true. It posts an ongoing notification titled
 * with the concrete subclass's simple name. The notification is shown from both onCreate and
 * onStartCommand.
 */
package com.velnevio.mydefaultpname.service

import android.app.IntentService
import android.content.Intent
import androidx.core.app.NotificationCompat
import com.velnevio.mydefaultpname.EventUtils
import com.velnevio.stsevents.R

@Suppress("DEPRECATION")
abstract class BaseIntentService(name: String?) : IntentService(name) {

    private fun showForegroundNotification() {
        if (EventUtils.isOreoOrNewer()) {
            val activityName = this.javaClass.simpleName
            // Builds on notification channel id "default". The small icon comes from the app's
            // resources.
            val notification = NotificationCompat.Builder(this, "default")
                    .setSmallIcon(R.mipmap.icon)
                    .setContentTitle(activityName)
                    .setCategory("service")
                    .setOngoing(true)
                    .build()
            // The instance's hashCode is the notification id, so repeat calls on the same instance
            // replace one notification rather than stacking new ones.
            startForeground(hashCode(), notification)
        }
    }

    override fun onCreate() {
        super.onCreate()
        showForegroundNotification()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // The notification is refreshed on every start, before super queues the intent for the
        // worker thread.
        showForegroundNotification()
        return super.onStartCommand(intent, flags, startId)
    }
}
