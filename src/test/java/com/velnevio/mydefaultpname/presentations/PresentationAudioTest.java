/*
 * Robolectric tests of slide audio for presentation 3002. loadEvent stores the sample event and
 * its speakers, runs downloads 1 and 12 and the slide list for 13002, and registers a listener
 * that collects every ShadowMediaPlayer created. openSlideShowWithPlayer walks the app's screens:
 * the presentation page starts PresentationPlayerService, which the test runs by hand; the first
 * secondary icon then opens SlideDownloader, whose next Intent opens SlideShowActivity.
 * playerFetches tells the shadow player how each URL behaves by asking the server, and playing()
 * treats the newest player as the current one.
 */
package com.velnevio.mydefaultpname.presentations;

import static com.velnevio.mydefaultpname.presentations.PresentationDownloadTest.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import com.velnevio.mydefaultpname.SlideDownloader;
import com.velnevio.mydefaultpname.SlideShowActivity;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.network.DataDownloader;
import com.velnevio.mydefaultpname.presentations.slides.SlideListLoader;
import com.velnevio.mydefaultpname.presentations.slides.SlideSpeakerData;
import com.velnevio.stsevents.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** A presentation's slide audio: the presentation page starts the player service, the slide show drives it. */
@RunWith(RobolectricTestRunner.class)
public class PresentationAudioTest {
    /**
     * Base of the slide audio URLs; a slide number and ".mp3" are appended, as in AUDIO + "1.mp3".
     */
    private static final String AUDIO = "https://www.eventapp.example/slides/2001/13002-502-001-00";
    /**
     * Filled by the create listener in order of creation, so the last entry is the newest player.
     */
    private final List<ShadowMediaPlayer> players = new ArrayList<>();
    private Application app;

    @Before
    public void loadEvent() throws Exception {
        app = RuntimeEnvironment.getApplication();
        Conference conference = SampleEventRows.load();
        SampleEventRows.speakers(conference);
        assertEquals(true, new DataDownloader(conference).download(1));
        assertEquals(true, new DataDownloader(conference).download(12));
        assertEquals(true, new SlideListLoader(conference, "13002").download());
        // The listener keeps each player's shadow, so the tests can read its state and data
        // source.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
    }

    @Test
    public void theSlideShowPlaysEachSlidesAudioFromTheServer() throws Exception {
        // Both URLs are registered before the slide show starts, so the shadow player has info for
        // each one.
        playerFetches(AUDIO + "1.mp3");
        playerFetches(AUDIO + "2.mp3");
        SlideShowActivity slides = openSlideShowWithPlayer();

        // Waits until a player exists and has started on slide 1.
        settle(() -> playing() != null && playing().getState() == ShadowMediaPlayer.State.STARTED);
        assertEquals(DataSource.toDataSource(AUDIO + "1.mp3"), playing().getDataSource());
        assertEquals(ShadowMediaPlayer.State.STARTED, playing().getState());

        // Moving to the next slide leads to a player on the second file; the click source passed
        // is null.
        slides.nextSlide(null);
        settle(() -> playing().getState() == ShadowMediaPlayer.State.STARTED);
        assertEquals(DataSource.toDataSource(AUDIO + "2.mp3"), playing().getDataSource());
        assertEquals(ShadowMediaPlayer.State.STARTED, playing().getState());

        // Toggling audio pauses the current player at once, so no wait is needed before the check.
        slides.toggleAudio(null);
        assertEquals(ShadowMediaPlayer.State.PAUSED, playing().getState());
    }

    @Test
    public void theEndOfASlidesAudioTurnsToTheNextSlideAndPlaysIt() throws Exception {
        playerFetches(AUDIO + "1.mp3");
        playerFetches(AUDIO + "2.mp3");
        openSlideShowWithPlayer();
        settle(() -> playing() != null && playing().getState() == ShadowMediaPlayer.State.STARTED);

        // Advancing the main looper by 2 s passes the 1.5 s length that playerFetches registered,
        // so slide 1's audio completes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // The completion must lead to slide 2's file playing.
        settle(() -> playing().getState() == ShadowMediaPlayer.State.STARTED
                && DataSource.toDataSource(AUDIO + "2.mp3").equals(playing().getDataSource()));
        assertEquals(DataSource.toDataSource(AUDIO + "2.mp3"), playing().getDataSource());
        assertEquals(ShadowMediaPlayer.State.STARTED, playing().getState());
    }

    /** "Data in Practice" with a second speaker after Bram Keller, one without audio: the talk still has audio. */
    @Test
    public void aPresentationHasAudioWhenALaterSpeakerHasNone() {
        Presentation talk = new PresentationDao(app, Conference.getConference(SampleEventRows.EVENT)).getById("3002");
        PresentationData data = talk.getPresentationData();
        SlideSpeakerData silent = new SlideSpeakerData();
        silent.setId(501);
        silent.setSlideCount(3);
        data.getSlideSpeakerData().add(silent);
        // hasAudio must still report audio even though the appended speaker is last.
        assertTrue(talk.hasAudio(false, data));
    }

    /** Opens the presentation page of "Data in Practice", runs the player service it starts, then its slides. */
    private SlideShowActivity openSlideShowWithPlayer() {
        // The presentationID extra selects 3002.
        Intent intent = new Intent(app, PresentationDisplayActivity.class).putExtra("presentationID", "3002");
        Activity details = Robolectric.buildActivity(PresentationDisplayActivity.class, intent).setup().get();
        Intent start = null;
        // Drains every started service Intent and keeps the last one for the player service; any
        // other service Intents are skipped.
        for (Intent i; (i = shadowOf(app).getNextStartedService()) != null; ) {
            if (PresentationPlayerService.class.getName().equals(i.getComponent().getClassName())) start = i;
        }
        assertNotNull("the presentation page started no player", start);
        // The service learns which presentation to play from this extra.
        assertEquals("3002", start.getStringExtra("presentationIdExtra"));
        // The has-audio label must be visible on the presentation page.
        assertEquals(android.view.View.VISIBLE, details.findViewById(R.id.has_audio_text).getVisibility());
        // Robolectric does not run started services by itself, so the test creates the service and
        // delivers the start command with flags 0 and start id 1.
        Robolectric.buildService(PresentationPlayerService.class, start).create().startCommand(0, 1);

        ((ViewGroup) details.findViewById(R.id.secondary_menu_icons)).getChildAt(0).performClick();
        // Clicking the first secondary icon starts SlideDownloader.
        Intent download = shadowOf(details).getNextStartedActivity();
        SlideDownloader downloader = Robolectric.buildActivity(SlideDownloader.class, download).setup().get();
        // A one-slot array lets the lambda store the Intent it found, because a lambda can only
        // capture effectively final locals.
        Intent[] show = new Intent[1];
        // Polls until the downloader starts its next activity.
        settle(() -> (show[0] = shadowOf(downloader).getNextStartedActivity()) != null);
        assertNotNull("the downloader opened nothing", show[0]);
        // Speaker 502 must be selected, matching the 502 in AUDIO's path.
        assertEquals(502, show[0].getIntExtra("selectedSpeakerIDExtra", -1));
        return Robolectric.buildActivity(SlideShowActivity.class, show[0]).setup().get();
    }

    /** The player of the slide the service switched to last. */
    private ShadowMediaPlayer playing() {
        // Returns null before any player is created, which the first settle conditions check for.
        return players.isEmpty() ? null : players.get(players.size() - 1);
    }

    /** As the platform's player: a file the server answers as mp3 plays for 1.5 s, anything else fails to load. */
    private static void playerFetches(String url) throws Exception {
        // Asks the server for the file the way the player would.
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        DataSource source = DataSource.toDataSource(url);
        // All three conditions must hold: status 200, content type audio/mpeg and a non-empty
        // body.
        if (c.getResponseCode() == 200 && "audio/mpeg".equals(c.getContentType()) && c.getInputStream().readAllBytes().length > 0) {
            // Registers a duration of 1500 ms and a preparation delay of 0.
            ShadowMediaPlayer.addMediaInfo(source, new ShadowMediaPlayer.MediaInfo(1500, 0));
        } else {
            // For any other answer, setting this URL as a data source throws, so a missing file
            // fails in the test.
            ShadowMediaPlayer.addException(source, new IOException("not served: " + url));
        }
    }
}
