/*
 * Poster features on the sample event are downloaded and then opened on their screens. The tests
 * cover the search list and the details screen, an abstract hidden by an embargo, the audio file
 * handed to the player service, the track menu, and the speaker browser. Each test that opens a
 * poster display screen waits in audioServiceStarted for the audio service that screen starts.
 * This way a screen's load cannot leak into the next test.
 */
package com.velnevio.mydefaultpname.posters;

import static com.velnevio.mydefaultpname.presenters.ui.SpeakerJobsTest.sampleEvent;
import static com.velnevio.mydefaultpname.presenters.ui.SpeakerJobsTest.shows;
import static com.velnevio.mydefaultpname.presenters.ui.SpeakerJobsTest.tapOpens;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.posters.speakers.ui.BrowsePosterSpeakers;
import com.velnevio.mydefaultpname.presenters.PosterPresenterManager;
import com.velnevio.mydefaultpname.presenters.PosterPresenterZipTask;
import com.velnevio.stsevents.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;

@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class PosterJobsTest {
    private Conference conference;

    @Before
    public void setUp() {
        conference = sampleEvent();
    }

    @Test
    public void postersAreDownloadedStoredAndListed() throws Exception {
        assertTrue(new PosterWebModule(conference).download());
        assertTrue(new PosterPresenterZipTask(conference).download());

        Activity screen = Robolectric.setupActivity(PosterSearchActivity.class);
        // shows waits for the given text and returns the screen's shown text, which must also list
        // the other poster.
        String shown = shows(screen, "Mapping crowd flow with low-cost sensors");
        assertTrue(shown, shown.contains("Faster check-in at large venues"));

        Activity details = tapOpens(screen, "Faster check-in at large venues");
        assertTrue(details.getClass().getName(), details instanceof PosterDisplayActivity);
        assertEquals(View.VISIBLE, details.findViewById(R.id.poster_abstract_wv).getVisibility());
        String detail = shows(details, "Location: Hall 3");
        // The expected text holds the label "Presenting Author:" followed by a comma, exactly as
        // the screen renders it.
        assertTrue(detail, detail.contains("Presenting Author:, Bram Keller, Harbor Systems"));
        assertTrue(audioServiceStarted() != null);
    }

    /**
     * Waits for the audio service that each poster screen starts once its audio assets are loaded (a screen's load
     * left running would start its service in the next test).
     */
    static Intent audioServiceStarted() throws InterruptedException {
        Intent service = null;
        // Each of at most 100 rounds moves the emulated clock on by 100 ms and then sleeps 50 ms
        // of real time. That is up to about 10 s emulated and 5 s real. If no service has started
        // by then, the loop ends and null is returned.
        for (int i = 0; i < 100 && service == null; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            service = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
            Thread.sleep(50);
        }
        return service;
    }

    @Test
    public void anEmbargoedPostersAbstractIsHiddenUntilTheEmbargoDate() throws Exception {
        // An embargo date far in the future makes the poster abstract stay hidden for the whole
        // test.
        conference.getConfig().setEventJson("{\"posters\":{\"posterEmbargoDate\":\"1/1/2099 9:00:00 AM\"}}");
        assertTrue(new PosterWebModule(conference).download());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PosterDisplayActivity.class).putExtra("posterId", "802");
        Activity display = Robolectric.buildActivity(PosterDisplayActivity.class, intent).setup().get();
        shows(display, "Faster check-in at large venues");
        assertEquals(View.GONE, display.findViewById(R.id.poster_abstract_wv).getVisibility());
        assertTrue(audioServiceStarted() != null);
    }

    @Test
    public void posterAudioAssetsAreLoadedAndTheAudioServiceGetsTheirFile() throws Exception {
        // Only posters are downloaded here, and the poster's audio assets are loaded by the
        // display screen itself.
        assertTrue(new PosterWebModule(conference).download());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PosterDisplayActivity.class).putExtra("posterId", "801");
        Robolectric.buildActivity(PosterDisplayActivity.class, intent).setup();

        Intent service = audioServiceStarted();
        assertEquals(PosterExoPlayerService.class.getName(), service.getComponent().getClassName());
        // Both extras hold the server's URLs for poster 801's mp3 and vtt files.
        assertEquals("https://www.eventapp.example/app/posters/audio/801.mp3", service.getStringExtra("localMp3UriExtra"));
        assertEquals("https://www.eventapp.example/app/posters/audio/801.vtt", service.getStringExtra("networkVTTUriExtra"));
    }

    @Test
    public void thePosterTrackMenuOpensThePostersOfTheTappedTrack() {
        assertTrue(new PosterWebModule(conference).download());
        // Opens the track menu for menu id 11.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PosterMenuActivity.class).putExtra("menuId", 11);
        Activity menu = Robolectric.buildActivity(PosterMenuActivity.class, intent).setup().get();
        String tracks = shows(menu, "Technology");
        assertTrue(tracks, tracks.contains("Operations"));

        Activity search = tapOpens(menu, "Operations");
        String shown = shows(search, "Faster check-in at large venues");
        // The list opened from "Operations" must not include a poster that appears only under the
        // other track.
        assertFalse(shown, shown.contains("Mapping crowd flow"));
    }

    @Test
    @Config(qualifiers = "h900dp")
    public void posterSpeakersAreBrowsedFromThePosterPresenterFeed() {
        // Presenters are downloaded before posters, and exactly two must be stored.
        assertTrue(new PosterPresenterZipTask(conference).download());
        assertEquals(2, new PosterPresenterManager(RuntimeEnvironment.getApplication(), conference).findAll().size());
        assertTrue(new PosterWebModule(conference).download());
        Activity speakers = Robolectric.setupActivity(BrowsePosterSpeakers.class);
        String shown = shows(speakers, "Keller, Bram");
        assertTrue(shown, shown.contains("Moreau, Ada"));

        Activity details = tapOpens(speakers, "Moreau, Ada");
        String bio = shows(details, "Ada studies sensor networks.");
        assertTrue(bio, bio.contains("Research Lead") && bio.contains("Northwind Labs"));
        // The speaker's details must show the poster that speaker presents.
        assertTrue(bio, bio.contains("Mapping crowd flow with low-cost sensors"));
    }
}
