/*
 * Feeds a small config document through a SAX reader with ConfigXmlHandler, then reads back what
 * the handler wrote into the event database. Each parse builds one document and binds the handler
 * to a Conference whose AppInfo carries the client and event ids, so the stored rows are keyed by
 * those ids. The tests then query ConfigInfo and PageData rows by appEventID to check the stored
 * values. They also check that a second parse for the same event replaces that event's rows rather
 * than adding to them.
 */
package com.velnevio.mydefaultpname.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.util.Base64;

import com.velnevio.mydefaultpname.apps.AppInfo;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.database.EventDatabaseHelper;
import com.velnevio.mydefaultpname.database.QueryParams;
import com.velnevio.mydefaultpname.pages.PageData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

import java.io.StringReader;
import java.util.List;

import javax.xml.parsers.SAXParserFactory;

@RunWith(RobolectricTestRunner.class)
public class ConfigXmlHandlerTest {

    @Test
    public void configXmlBecomesOneConfigRowWithItsPagesForTheEvent() throws Exception {
        // Client 7 and event 100 come only from the AppInfo inside the Conference, since the XML
        // carries no ids; the appClientID assertion below shows the handler stamps them onto the
        // row.
        parse(conference("7", "100"), "token-1", "Floor plan");

        ConfigInfo config = new ConfigInfoDao(RuntimeEnvironment.getApplication())
                .findFirst(new QueryParams().addEqualFilter("appEventID", "100"));
        assertEquals("token-1", config.getUpdateToken());
        // hasPosters is sent as base64 of "1", and the stored row reads it back as true.
        assertTrue(config.hasPosters());
        assertEquals("7", config.getAppClientID());
        List<PageData> pages = EventDatabaseHelper.getInstance(RuntimeEnvironment.getApplication())
                .daoFor(PageData.class).queryForEq("appEventID", "100");
        assertEquals(1, pages.size());
        assertEquals("Floor plan", pages.get(0).getLabel());
    }

    @Test
    public void aReloadReplacesTheEventsRowsAndKeepsOtherEvents() throws Exception {
        // Event 100 is loaded twice with event 200 in between, so the checks can tell replacing
        // one event's rows apart from clearing the whole table.
        parse(conference("7", "100"), "old", "Old page");
        parse(conference("7", "200"), "other", "Other page");
        parse(conference("7", "100"), "new", "New page");

        List<ConfigInfo> rows = new ConfigInfoDao(RuntimeEnvironment.getApplication()).findAll();
        // Two config rows remain, one per event: the second load of event 100 took the place of
        // its first row instead of adding a third.
        assertEquals(2, rows.size());
        assertEquals("new", new ConfigInfoDao(RuntimeEnvironment.getApplication())
                .findFirst(new QueryParams().addEqualFilter("appEventID", "100")).getUpdateToken());
        // countOf spans every event, so 2 means one page for 100 and one for 200, and the old page
        // of 100 is gone.
        assertEquals(2, EventDatabaseHelper.getInstance(RuntimeEnvironment.getApplication()).daoFor(PageData.class).countOf());
    }

    private static Conference conference(String clientId, String eventId) {
        AppInfo app = new AppInfo();
        app.setClientID(clientId);
        app.setEventID(eventId);
        // Only the AppInfo is set and the other three Conference arguments are null, so the parse
        // relies on the AppInfo alone.
        return new Conference(null, null, app, null);
    }

    /** Parses as the app's HttpXmlDownloader does; leaf values come base64-encoded, as the feed sends them. */
    private static void parse(Conference conference, String token, String pageLabel) throws Exception {
        // Each leaf text is base64 of its value while element names stay plain; NO_WRAP keeps line
        // breaks out of the element text.
        String xml = "<eventInfo><updateToken>" + b64(token) + "</updateToken><hasPosters>" + b64("1") + "</hasPosters>"
                + "<pages><page><label>" + b64(pageLabel) + "</label><type>" + b64("map") + "</type></page></pages>"
                + "</eventInfo>";
        XMLReader reader = SAXParserFactory.newInstance().newSAXParser().getXMLReader();
        // A new handler is bound for every parse, so each parse writes under the event id of the
        // Conference it was given.
        reader.setContentHandler(new ConfigXmlHandler(RuntimeEnvironment.getApplication(), conference));
        reader.parse(new InputSource(new StringReader(xml)));
    }

    private static String b64(String text) {
        // getBytes uses the default charset, but the test values are all ASCII, so the encoded
        // bytes are the same under any common charset.
        return Base64.encodeToString(text.getBytes(), Base64.NO_WRAP);
    }
}
