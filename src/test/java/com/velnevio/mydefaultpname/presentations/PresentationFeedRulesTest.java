/*
 * Feeds hand-built XML, whose element values are Base64 text, through PresentationSaxHandler,
 * ScheduleXmlParser and SlideParser, then checks what they store, start or flag. presentation,
 * schedule and stamped each build one record element. parse runs a handler over a string with a
 * plain SAX reader, so each call is one full feed load. PresentationZipTask is checked on its URL
 * and on its enabled state alone. The sample account's access level is Basic, and the slide-count
 * test depends on that.
 */
package com.velnevio.mydefaultpname.presentations;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.util.Base64;

import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.schedules.ScheduleDataDao;
import com.velnevio.mydefaultpname.schedules.ScheduleUpdaterService;
import com.velnevio.mydefaultpname.schedules.ScheduleXmlParser;
import com.velnevio.mydefaultpname.slideparser.SlideParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;

import java.io.StringReader;
import java.util.Collections;

import javax.xml.parsers.SAXParserFactory;

/** Rules the presentation, schedule and slide feeds rest on, through the app's own parsers. */
@RunWith(RobolectricTestRunner.class)
public class PresentationFeedRulesTest {
    private Conference conference;
    private PresentationDao presentations;

    @Before
    public void loadEvent() throws Exception {
        conference = SampleEventRows.load();
        presentations = new PresentationDao(RuntimeEnvironment.getApplication(), conference);
    }

    @Test
    public void aReloadKeepsOnlyTheFeedsPresentationsAndStoresScheduleCodeMAsP() throws Exception {
        // The first load stores 1 with code M and 2 with code P; the second load carries only 2,
        // now with M.
        parse(new PresentationSaxHandler(RuntimeEnvironment.getApplication(), conference),
                "<eventInformation>" + presentation("1", "M") + presentation("2", "P") + "</eventInformation>");
        parse(new PresentationSaxHandler(RuntimeEnvironment.getApplication(), conference),
                "<eventInformation>" + presentation("2", "M") + "</eventInformation>");

        // Presentation 1 must be gone after the second load, and 2 must read "P" although that
        // load sent "M".
        assertEquals(1, presentations.findAll().size());
        assertEquals("P", presentations.getById("2").getPresentationData().getScheduleCode());
    }

    @Test
    public void slidesBeyondTheFirstNeedAnAccessLevelTheScheduleGrants() throws Exception {
        // All three schedules claim 12 slides, with the access levels Premium, Express|Premium and
        // empty.
        parse(new ScheduleXmlParser(RuntimeEnvironment.getApplication(), conference), "<eventInformation>"
                + schedule("61", "12", "Premium") + schedule("62", "12", "Express|Premium") + schedule("63", "12", "")
                + "</eventInformation>");

        ScheduleDataDao schedules = new ScheduleDataDao(RuntimeEnvironment.getApplication());
        // The Basic account lacks Premium, so 61 is cut from 12 slides to its first slide only.
        assertEquals("1", schedules.findById("61").getPresentationSlideCount());
        // "Express" is the Basic level under another name
        assertEquals("12", schedules.findById("62").getPresentationSlideCount());
        // An empty level list restricts nothing, so 63 keeps all 12.
        assertEquals("12", schedules.findById("63").getPresentationSlideCount());
    }

    @Test
    public void aReloadAsksTheUpdaterForTheSchedulesWhoseSlidesChanged() throws Exception {
        // In the first load both schedules have slide stamp 100 and updated stamp 0.
        parse(new ScheduleXmlParser(RuntimeEnvironment.getApplication(), conference), "<eventInformation>"
                + stamped("61", "100", "0") + stamped("62", "100", "0") + "</eventInformation>");
        // Clears the services the first load started, so the read below sees only what the second
        // load started.
        shadowOf(RuntimeEnvironment.getApplication()).clearStartedServices();
        // In the second load, 61's slide stamp moves from 100 to 200 and 62's updated stamp from 0
        // to 1.
        parse(new ScheduleXmlParser(RuntimeEnvironment.getApplication(), conference), "<eventInformation>"
                + stamped("61", "200", "0") + stamped("62", "100", "1") + "</eventInformation>");

        Intent update = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(ScheduleUpdaterService.class.getName(), update.getComponent().getClassName());
        // A changed slide stamp must land in scheduleIds and a changed updated stamp in
        // updatedScheduleIds, each list holding only its own schedule.
        assertEquals(Collections.singletonList("61"), update.getStringArrayListExtra("scheduleIds"));
        assertEquals(Collections.singletonList("62"), update.getStringArrayListExtra("updatedScheduleIds"));
    }

    @Test
    public void aConfiguredZipIsTheFeedAndIsNotFetchedAgainOnceLoaded() {
        PresentationZipTask task = new PresentationZipTask(conference);
        // Without a configured zip, the URL carries the sample event's EventID 2001 and ClientID
        // 11766.
        assertTrue(task.getUrl().contains("/app/schedules/dockingPres2016-01.asp?EventID=2001&ClientID=11766"));

        // A configured zip address replaces the feed URL.
        conference.getConfig().setPresZip("https://www.eventapp.example/zips/pres2001.zip");
        assertEquals("https://www.eventapp.example/zips/pres2001.zip", task.getUrl());
        assertTrue(task.isEnabled());
        // After a success the same zip is not fetched again.
        task.onSuccess();
        assertFalse(task.isEnabled());

        // A different zip address enables the task once more.
        conference.getConfig().setPresZip("https://www.eventapp.example/zips/pres2001-v2.zip");
        assertTrue(task.isEnabled());
    }

    @Test
    public void aSlideListWithoutPresentationsFailsAndHidesTheHandouts() {
        // The static flag is set first, so the false read after parsing shows that the parser
        // cleared it.
        PresentationDisplayActivity.handoutsEnabled = true;
        // "{}" holds no presentations, so parseSlides must return false.
        assertFalse(new SlideParser(conference).parseSlides("{}",
                "https://www.eventapp.example/app/slides/slides2019-02.asp?EventID=2001&presentationid=13001"));
        assertFalse(PresentationDisplayActivity.handoutsEnabled);
    }

    private static String presentation(String id, String code) {
        // Every element value is Base64-encoded, and the parsers under test must decode it to
        // match the asserted values.
        return "<presentationData><id>" + b64(id) + "</id><title>" + b64("Talk " + id) + "</title><scheduleCode>"
                + b64(code) + "</scheduleCode></presentationData>";
    }

    private static String schedule(String id, String slides, String levels) {
        // pID ties each schedule to presentation 3001; psc carries the slide count and psal the
        // access levels that the slide test checks.
        return "<scheduleData><id>" + b64(id) + "</id><pID>" + b64("3001") + "</pID><psc>" + b64(slides)
                + "</psc><psal>" + b64(levels) + "</psal></scheduleData>";
    }

    private static String stamped(String id, String slidesStamp, String updatedStamp) {
        // pscus is the slide stamp and pscusu the updated stamp that the reload test compares
        // between loads.
        return "<scheduleData><id>" + b64(id) + "</id><pID>" + b64("3001") + "</pID><pscus>" + b64(slidesStamp)
                + "</pscus><pscusu>" + b64(updatedStamp) + "</pscusu></scheduleData>";
    }

    private static void parse(DefaultHandler handler, String xml) throws Exception {
        // Only the content handler is set on the reader, so the handler sees the parse events and
        // nothing else.
        XMLReader reader = SAXParserFactory.newInstance().newSAXParser().getXMLReader();
        reader.setContentHandler(handler);
        reader.parse(new InputSource(new StringReader(xml)));
    }

    private static String b64(String text) {
        // NO_WRAP keeps each encoded value on one line, with no line breaks inside the element
        // text.
        return Base64.encodeToString(text.getBytes(), Base64.NO_WRAP);
    }
}
