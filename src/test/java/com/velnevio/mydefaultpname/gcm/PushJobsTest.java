/*
 * Checks the push path. GcmIntentService turns a Firebase message's data into a notification whose
 * tap opens ContainerLoadActivity, and it shows nothing when the message carries no data. A third
 * test runs FcmRegistrationService for the loaded event and registers a device token, which must
 * end up stored under a per-event key.
 */
package com.velnevio.mydefaultpname.gcm;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.google.firebase.messaging.RemoteMessage;
import com.velnevio.mydefaultpname.DefaultValues;
import com.velnevio.mydefaultpname.GcmIntentService;
import com.velnevio.mydefaultpname.attendees.PeopleEvent;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.ContainerLoadActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PushJobsTest {

    @Test
    public void aPushMessageShowsANotificationThatOpensTheApp() {
        // The service is created through Robolectric and onMessageReceived is called directly, so
        // the notification is posted before the call returns.
        GcmIntentService service = Robolectric.buildService(GcmIntentService.class).create().get();
        service.onMessageReceived(new RemoteMessage.Builder("11766@push")
                .addData("title", "Keynote moved").addData("message", "Now in Hall B").build());

        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, shadowOf(manager).getAllNotifications().size());
        Notification shown = shadowOf(manager).getAllNotifications().get(0);
        // The message's "title" field lands in the notification's text and its "message" field in
        // the sub-text, not in the title slot.
        assertEquals("Keynote moved", String.valueOf(shown.extras.getCharSequence(Notification.EXTRA_TEXT)));
        assertEquals("Now in Hall B", String.valueOf(shown.extras.getCharSequence(Notification.EXTRA_SUB_TEXT)));
        // The PendingIntent's shadow exposes the intent it wraps, so the test can check where a
        // tap leads without firing it.
        Intent opens = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(ContainerLoadActivity.class.getName(), opens.getComponent().getClassName());
    }

    @Test
    public void aPushWithoutDataShowsNothing() {
        GcmIntentService service = Robolectric.buildService(GcmIntentService.class).create().get();
        // A message with no data map must post no notification at all.
        service.onMessageReceived(new RemoteMessage.Builder("11766@push").build());
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(0, shadowOf(manager).getAllNotifications().size());
    }

    @Test
    public void theDeviceTokenIsRegisteredWithTheEventServerAndKeptForTheEvent() {
        Conference conference = PeopleEvent.load();
        FcmRegistrationService registration = Robolectric.buildIntentService(FcmRegistrationService.class).create().get();
        // The intent names the event under conferenceIdExtra. It is handled before registerToken
        // is called with the loaded conference.
        registration.onHandleIntent(new Intent().putExtra("conferenceIdExtra", PeopleEvent.EVENT));
        registration.registerToken(conference, "device-token-1");
        // The key is "gcmRegistrationId" followed by the event id, so each event keeps its own
        // token.
        assertEquals("device-token-1", DefaultValues.getCurrentUserValue("gcmRegistrationId" + PeopleEvent.EVENT));
    }
}
