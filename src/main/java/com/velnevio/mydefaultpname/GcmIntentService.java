/*
 * Turns Firebase data messages into system notifications, and restarts registration when Firebase
 * issues a new token. Each message with a non-empty data map becomes a notification that opens
 * ContainerLoadActivity when tapped.
 */
package com.velnevio.mydefaultpname;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import androidx.core.content.ContextCompat;

import com.velnevio.mydefaultpname.gcm.FcmRegistrationService;
import com.velnevio.stsevents.R;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;
import java.util.Random;

public class GcmIntentService extends FirebaseMessagingService {
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        final Map<String, String> data = remoteMessage.getData();

        // Messages with an empty data map, such as notification-only payloads, produce nothing
        // here.
        if (data.size() > 0) {
            String title = data.get("title");
            String message = data.get("message");
            Context context = getApplicationContext();
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            Intent notificationIntent = new Intent(context, ContainerLoadActivity.class);
            notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                    | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            // Request code 0 with FLAG_UPDATE_CURRENT means every notification shares one
            // PendingIntent, which is updated on each message.
            PendingIntent contentIntent = PendingIntent.getActivity(context, 0, notificationIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT);

            Notification.Builder notibuilder = new Notification.Builder(
                    context)
                    .setContentTitle(context.getString(R.string.app_name_short)).setContentText(title)
                    .setContentIntent(contentIntent).setAutoCancel(true).setDefaults(Notification.DEFAULT_LIGHTS)
                    .setSubText(message).setOnlyAlertOnce(true);

            notibuilder.setSmallIcon(R.drawable.ic_notification);

			// if on API 26+ then include default notification channel
			if (EventUtils.isOreoOrNewer()) {
				// Channel "default" is created in EventScribeApplication.onCreate.
				notibuilder.setChannelId("default");
			}
            // A random id from 0 to 4999 usually keeps notifications from replacing each other; if
            // two draw the same id, the newer one replaces the older.
            notificationManager.notify(new Random().nextInt(5000), notibuilder.build());
        }
    }

    @Override
    public void onNewToken(String s) {
        Intent registrationIntent = new Intent(this, FcmRegistrationService.class);
        // The stored loaded event ID is overwritten with "-1" before the registration service
        // starts.
        EventUtils.setCurrentUserValue("loadedEventID", "-1");
        // The service is started as a foreground service, so on Android O and later
        // FcmRegistrationService has to call startForeground soon after it starts.
        ContextCompat.startForegroundService(this, registrationIntent);
    }
}
