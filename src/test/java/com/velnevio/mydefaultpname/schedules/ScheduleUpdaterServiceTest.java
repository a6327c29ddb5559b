/*
 * Checks that a schedule update reporting changed slides for the keynote deletes its cached slides
 * and queues them again, unless the user has notes on them. Setup downloads the schedule feeds and
 * the slide list, clears the keynote's downloads, requests its slides and runs QueueService by
 * hand until slide 2 is cached. Services are never run by Robolectric: nextStarted pulls started
 * intents from the application's shadow and run calls onHandleIntent directly, so each step
 * happens in the test's order on the test thread.
 */
package com.velnevio.mydefaultpname.schedules;

import static com.velnevio.mydefaultpname.presentations.PresentationDownloadTest.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.IntentService;
import android.content.Intent;

import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.images.ImageCacheUtils;
import com.velnevio.mydefaultpname.images.ImageLoaderFactory;
import com.velnevio.mydefaultpname.network.DataDownloader;
import com.velnevio.mydefaultpname.presentations.Presentation;
import com.velnevio.mydefaultpname.presentations.PresentationDao;
import com.velnevio.mydefaultpname.presentations.SampleEventRows;
import com.velnevio.mydefaultpname.presentations.slides.SlideListLoader;
import com.velnevio.mydefaultpname.service.QueueService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;

/** The schedule updater's run: slides of a presentation whose slides changed are downloaded again unless noted. */
@RunWith(RobolectricTestRunner.class)
public class ScheduleUpdaterServiceTest {
    private Application app;
    private Conference conference;
    private PresentationDao presentations;

    @Before
    public void downloadTheKeynotesSlides() throws Exception {
        app = RuntimeEnvironment.getApplication();
        conference = SampleEventRows.load();
        ImageLoaderFactory.forType(0);
        assertTrue(new DataDownloader(conference).download(1));
        assertTrue(new DataDownloader(conference).download(12));
        assertTrue(new SlideListLoader(conference, "13001").download());
        presentations = new PresentationDao(app, conference);
        Presentation keynote = presentations.getById("3001");
        keynote.deleteDownloads();
        // Requesting the slides only records a QueueService start; the next line runs it.
        keynote.downloadSlidesForAllSpeakers(false, keynote.getPresentationData().getSlideSpeakerData());
        run(QueueService.class, nextStarted(QueueService.class));
        settle(() -> slide2() != null);
        assertNotNull(slide2());
        // Confirms the queue start was consumed, so each test sees only the starts its own update
        // causes.
        assertNull(nextStarted(QueueService.class));
    }

    @Test
    public void changedSlidesAreDeletedAndDownloadedAgain() throws Exception {
        run(ScheduleUpdaterService.class, keynoteChanged());

        // Slide 2 is gone as soon as the updater has run, before any new download.
        assertNull(slide2());
        Intent download = nextStarted(QueueService.class);
        // The queued download lists three image URIs.
        assertEquals(3, download.getStringArrayListExtra("imageUris").size());
        run(QueueService.class, download);
        settle(() -> slide2() != null);
        assertNotNull(slide2());
    }

    @Test
    public void changedSlidesCarryingTheUsersNotesAreKept() throws Exception {
        // download(15) is the only difference from the previous test, and with it the updater
        // keeps slide 2 and queues nothing.
        assertTrue(new DataDownloader(conference).download(15));

        run(ScheduleUpdaterService.class, keynoteChanged());

        assertNotNull(slide2());
        assertNull(nextStarted(QueueService.class));
    }

    /** The updater's intent as a schedule reload with a new slide stamp for the keynote (schedule 6001) starts it. */
    private Intent keynoteChanged() {
        return new Intent(app, ScheduleUpdaterService.class).putExtra("eventId", conference.getEventId())
                .putStringArrayListExtra("scheduleIds", new ArrayList<>(Collections.singletonList("6001")));
    }

    private java.io.File slide2() {
        // Null when slide 2 of the keynote for speaker 501 is not in the image cache.
        return ImageCacheUtils.getValidCachedFile(presentations.getById("3001").getFilenameURL("2", false, 501));
    }

    /** The next start of that service since the last look (other services' starts are passed over). */
    private Intent nextStarted(Class<?> service) {
        // getNextStartedService consumes each start, so starts of other services read here are
        // gone for later calls.
        for (Intent started; (started = shadowOf(app).getNextStartedService()) != null; ) {
            if (service.getName().equals(started.getComponent().getClassName())) return started;
        }
        return null;
    }

    /** Runs the intent service's work for the intent, as its worker thread does. */
    private static <T extends IntentService> void run(Class<T> type, Intent intent) throws Exception {
        // create() runs the service's onCreate before the work is invoked.
        T service = Robolectric.buildIntentService(type, intent).create().get();
        // onHandleIntent is protected, so it is reached by reflection; invoking it on the test
        // thread makes the service's work finish before run returns.
        Method work = IntentService.class.getDeclaredMethod("onHandleIntent", Intent.class);
        work.setAccessible(true);
        work.invoke(service, intent);
    }
}
