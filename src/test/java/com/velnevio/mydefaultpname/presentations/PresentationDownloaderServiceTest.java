/*
 * Runs PresentationDownloaderService's whole download on the test thread for the event
 * SampleEvent.load sets up. It then checks the presentation, schedule and presenter tables the
 * download filled, and that no retry service was started. Finally it loads slide list 13002 and
 * opens the page of presentation 3002, which must show the stored title and a speaker name.
 */
package com.velnevio.mydefaultpname.presentations;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.velnevio.mydefaultpname.account.Screens;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.database.EventDatabaseHelper;
import com.velnevio.mydefaultpname.presenters.PresenterData;
import com.velnevio.mydefaultpname.presentations.slides.SlideListLoader;
import com.velnevio.mydefaultpname.schedules.ScheduleDataDao;
import com.velnevio.mydefaultpname.service.RetrieveData;
import com.velnevio.stsevents.host.SampleEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The background presentation download (the "Presentations" background log's service) and the page it feeds. */
@RunWith(RobolectricTestRunner.class)
public class PresentationDownloaderServiceTest {

    @Test
    public void theServiceStoresPresentationsScheduleAndSpeakersForThePresentationPage() throws Exception {
        Conference conference = SampleEvent.load();
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, PresentationDownloaderService.class)
                .putExtra("eventId", SampleEvent.EVENT_ID).putExtra("downloadTypeExtra", 1);
        // create() only builds the service, and onHandleIntent is then called directly, so the
        // download finishes before the asserts without any worker thread.
        PresentationDownloaderService service = Robolectric.buildIntentService(PresentationDownloaderService.class, intent)
                .create().get();
        service.onHandleIntent(intent);

        assertEquals(3, new PresentationDao(app, conference).findAll().size());
        // Schedule row 6002 must point at presentation 3002, which links the schedule feed to the
        // presentation feed.
        assertEquals("3002", new ScheduleDataDao(app).findById("6002").getSchedulePresentationID());
        assertEquals(2, EventDatabaseHelper.getInstance(app).daoFor(PresenterData.class).countOf());
        // Drains every service start the application recorded; any start of RetrieveData fails the
        // test with the given message.
        for (Intent started; (started = shadowOf(app).getNextStartedService()) != null; ) {
            assertNotEquals("a download failed and was retried", RetrieveData.class.getName(),
                    started.getComponent().getClassName());
        }

        // The slide list must load successfully before the page opens.
        assertTrue(new SlideListLoader(conference, "13002").download());
        Activity page = Robolectric.buildActivity(PresentationDisplayActivity.class,
                new Intent(app, PresentationDisplayActivity.class).putExtra("presentationID", "3002")).setup().get();
        // Waits until the speaker name appears, then rereads the whole window's texts for both
        // title and name.
        PresentationDownloadTest.settle(() -> Screens.texts(page.getWindow().getDecorView()).contains("Bram Keller"));
        assertTrue(Screens.texts(page.getWindow().getDecorView()).contains("Data in Practice"));
        assertTrue(Screens.texts(page.getWindow().getDecorView()).contains("Bram Keller"));
    }
}
