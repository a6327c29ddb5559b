/*
 * Feeds ConfigXmlHandler small eventInfo documents through a standard SAX reader, then checks what
 * it stores. The checks cover the ConfigInfo row for the conference's event and its PageData rows.
 * An intro audio element also starts a service, which IntroAudioService then runs. conference
 * builds a Conference that holds only an AppInfo with client and event IDs. parse Base64-encodes
 * the token, page label and page type, and inserts any extra elements unchanged. The audio test
 * registers a slow MediaInfo and a create listener with ShadowMediaPlayer before parsing, so the
 * players the service creates can be inspected.
 */
package com.velnevio.mydefaultpname.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.util.Base64;

import com.velnevio.mydefaultpname.apps.AppInfo;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.database.EventDatabaseHelper;
import com.velnevio.mydefaultpname.database.QueryParams;
import com.velnevio.mydefaultpname.pages.PageData;
import com.velnevio.mydefaultpname.service.IntroAudioService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.xml.parsers.SAXParserFactory;

@RunWith(RobolectricTestRunner.class)
public class ConfigXmlHandlerTest {

    @Test
    public void configXmlBecomesOneConfigRowWithItsPagesForTheEvent() throws Exception {
        parse(conference("7", "100"), "token-1", "Floor plan");

        ConfigInfo config = new ConfigInfoDao(RuntimeEnvironment.getApplication())
                .findFirst(new QueryParams().addEqualFilter("appEventID", "100"));
        assertEquals("token-1", config.getUpdateToken());
        assertTrue(config.hasPosters());
        assertEquals("7", config.getAppClientID());
        List<PageData> pages = EventDatabaseHelper.getInstance(RuntimeEnvironment.getApplication())
                .daoFor(PageData.class).queryForEq("appEventID", "100");
        // One page element gives exactly one PageData row for the event.
        assertEquals(1, pages.size());
        assertEquals("Floor plan", pages.get(0).getLabel());
    }

    @Test
    public void aReloadReplacesTheEventsRowsAndKeepsOtherEvents() throws Exception {
        // Event 100 is loaded twice, with another event loaded between; the second load must
        // replace event 100's rows without touching event 200.
        parse(conference("7", "100"), "old", "Old page");
        parse(conference("7", "200"), "other", "Other page");
        parse(conference("7", "100"), "new", "New page");

        List<ConfigInfo> rows = new ConfigInfoDao(RuntimeEnvironment.getApplication()).findAll();
        // Two config rows remain, one per event, and the first load's row for event 100 is gone.
        assertEquals(2, rows.size());
        assertEquals("new", new ConfigInfoDao(RuntimeEnvironment.getApplication())
                .findFirst(new QueryParams().addEqualFilter("appEventID", "100")).getUpdateToken());
        // Two pages in all: one for event 200 and one from the second load of event 100. Keeping
        // the old page as well would give three.
        assertEquals(2, EventDatabaseHelper.getInstance(RuntimeEnvironment.getApplication()).daoFor(PageData.class).countOf());
    }

    /** The config's intro audio takes 5 s to prepare; the home's play request comes meanwhile. */
    @Test
    public void theIntroAudioStartsWithoutWaitingForItsSourceAndPlaysOnceReady() throws Exception {
        String audio = "https://www.eventapp.example/app/intro.mp3";
        // The media lasts 60000 ms and then gets a 5000 ms preparation delay, longer than the
        // first start command may take.
        ShadowMediaPlayer.MediaInfo slow = new ShadowMediaPlayer.MediaInfo(60000, 0);
        slow.setPreparationDelay(5000);
        // Registered under the data source built from the same URL, so the service's player gets
        // this slow info.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RuntimeEnvironment.getApplication(), Uri.parse(audio)), slow);
        List<ShadowMediaPlayer> players = new ArrayList<>();
        // Records each player's shadow as it is created; the last one belongs to the service.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        // The audioIntro element makes the handler start a service with the decoded URL in
        // uriExtra.
        parse(conference("7", "100"), "token-1", "Floor plan", "<audioIntro>" + b64(audio) + "</audioIntro>");
        Intent start = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(audio, start.getStringExtra("uriExtra"));

        ServiceController<IntroAudioService> service = Robolectric.buildService(IntroAudioService.class, start).create();
        // Uptime is compared around the first start command; less than 5000 ms means it did not
        // wait for preparation.
        long before = SystemClock.uptimeMillis();
        service.startCommand(0, 1);
        assertTrue("the start waited for the source", SystemClock.uptimeMillis() - before < 5000);
        // A second command with playMe arrives while the source is still preparing.
        service.withIntent(new Intent().putExtra("playMe", "playMe")).startCommand(0, 2);
        // Advancing the main looper by 5 s completes preparation, after which the pending play
        // request must have started the player.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertEquals(ShadowMediaPlayer.State.STARTED, players.get(players.size() - 1).getState());
    }

    /**
     * Only the AppInfo part of Conference is filled; the client and event IDs the handler stores
     * are read from it.
     */
    private static Conference conference(String clientId, String eventId) {
        AppInfo app = new AppInfo();
        app.setClientID(clientId);
        app.setEventID(eventId);
        return new Conference(null, null, app, null);
    }

    /** Parses as the app's HttpXmlDownloader does; leaf values come base64-encoded, as the feed sends them. */
    private static void parse(Conference conference, String token, String pageLabel) throws Exception {
        // Same document with no extra elements.
        parse(conference, token, pageLabel, "");
    }

    /** As above, with more config elements. */
    private static void parse(Conference conference, String token, String pageLabel, String more) throws Exception {
        // Callers encode the values inside more themselves, because parse inserts those elements
        // unchanged; the page type is always map.
        String xml = "<eventInfo><updateToken>" + b64(token) + "</updateToken><hasPosters>" + b64("1") + "</hasPosters>" + more
                + "<pages><page><label>" + b64(pageLabel) + "</label><type>" + b64("map") + "</type></page></pages>"
                + "</eventInfo>";
        // A fresh SAX reader is made for each parse, with the handler bound to this conference;
        // its rows are checked afterwards through the DAOs.
        XMLReader reader = SAXParserFactory.newInstance().newSAXParser().getXMLReader();
        reader.setContentHandler(new ConfigXmlHandler(RuntimeEnvironment.getApplication(), conference));
        reader.parse(new InputSource(new StringReader(xml)));
    }

    private static String b64(String text) {
        // NO_WRAP keeps the encoded text on one line, so no line breaks end up inside the
        // elements.
        return Base64.encodeToString(text.getBytes(), Base64.NO_WRAP);
    }
}
