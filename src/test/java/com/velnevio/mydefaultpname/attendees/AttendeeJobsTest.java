/*
 * Covers the attendee part from download to screens. A DataDownloader run fills AttendeeCache and
 * the search list, and a tap on a row opens its details. A second AttendeeDownloader run keeps a
 * locally set bookmark while deleting rows the download no longer sends. The city footer switches
 * the list to cities, then to one city's attendees. Every test starts with PeopleEvent.load, so
 * downloads and screens use the sample event.
 */
package com.velnevio.mydefaultpname.attendees;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.network.DataDownloader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class AttendeeJobsTest {

    @Test
    public void attendeeDownloadFillsTheSearchListAndATapOpensTheAttendee() {
        Conference conference = PeopleEvent.load();
        // download(4) must report true, and afterwards the cache holds exactly three attendees.
        assertTrue(new DataDownloader(conference).download(4));
        assertEquals(3, new AttendeeCache(RuntimeEnvironment.getApplication()).findAll().size());

        AttendeeSearchActivity search = Robolectric.buildActivity(AttendeeSearchActivity.class).setup().get();
        ListView list = search.findViewById(android.R.id.list);
        // The adapter can be set after setup returns, so the wait checks that it exists before
        // counting rows.
        PeopleEvent.settle(() -> list.getAdapter() != null && list.getAdapter().getCount() >= 3);
        String texts = PeopleEvent.texts(list);
        assertTrue(texts, texts.contains("Reyes") && texts.contains("Berg") && texts.contains("Lin"));

        // firstRowOf skips section headers, so the tapped position holds an AttendeeData. The
        // opened intent carries that attendee under attendeeData.
        search.onItemClick(list, null, PeopleEvent.firstRowOf(list, AttendeeData.class), 0);
        Intent opened = shadowOf(search).getNextStartedActivity();
        assertEquals(AttendeeDetailsActivity.class.getName(), opened.getComponent().getClassName());
        ActivityController<AttendeeDetailsActivity> details = Robolectric.buildActivity(AttendeeDetailsActivity.class, opened).setup();
        // The details screen must show the last name of the attendee in the intent, wherever in
        // its layout it appears.
        String shown = PeopleEvent.texts(details.get().getWindow().getDecorView());
        assertTrue(shown, shown.contains(((AttendeeData) opened.getSerializableExtra("attendeeData")).getLastName()));
    }

    @Test
    public void aSecondDownloadKeepsTheLocalBookmarkAndDropsAttendeesNoLongerSent() throws Exception {
        Conference conference = PeopleEvent.load();
        AttendeeCache cache = new AttendeeCache(RuntimeEnvironment.getApplication());
        // An attendee of the sample event and client that the download does not send. After the
        // downloads it must be gone from the cache.
        AttendeeData gone = new AttendeeData();
        gone.setAttendeeID("6999");
        gone.setAppEventID(PeopleEvent.EVENT);
        gone.setAppClientID(PeopleEvent.CLIENT);
        gone.setFirstName("Old");
        gone.setLastName("Entry");
        cache.create(gone);
        new AttendeeDownloader(conference).download();
        // The bookmark is set locally between the two downloads, so the second download must keep
        // it rather than overwrite the row.
        AttendeeData dana = cache.findById("7001");
        dana.setBookmarked("1");
        cache.update(dana);

        new AttendeeDownloader(conference).download();

        assertEquals("1", cache.findById("7001").getBookmarked());
        assertEquals(null, cache.findById("6999"));
    }

    @Test
    public void theCityFooterListsTheCitiesAndACityListsItsAttendees() {
        Conference conference = PeopleEvent.load();
        // City display is switched on in the config before the download and before the search
        // screen reads it.
        com.velnevio.mydefaultpname.EventScribeApplication.getConfigInfo().setShowAttendeeCity("1");
        new DataDownloader(conference).download(4);
        AttendeeSearchActivity search = Robolectric.buildActivity(AttendeeSearchActivity.class).setup().get();
        ListView list = search.findViewById(android.R.id.list);

        // Clicks the view tagged "4", after which the list must show city names and no attendee
        // surnames.
        search.getWindow().getDecorView().findViewWithTag("4").performClick();
        PeopleEvent.settle(() -> PeopleEvent.texts(list).contains("Oslo"));
        String cities = PeopleEvent.texts(list);
        assertTrue(cities, cities.contains("Boston") && cities.contains("Seattle") && !cities.contains("Berg"));

        int oslo = -1;
        // Each city row's adapter item is the city string itself. The last match wins, and -1
        // remains if Oslo is missing.
        for (int i = 0; i < list.getAdapter().getCount(); i++) if ("Oslo".equals(list.getAdapter().getItem(i))) oslo = i;
        search.onItemClick(list, null, oslo, 0);
        PeopleEvent.settle(() -> PeopleEvent.texts(list).contains("Berg"));
        String inOslo = PeopleEvent.texts(list);
        // Only the attendee from Oslo may remain in the list.
        assertTrue(inOslo, inOslo.contains("Berg") && !inOslo.contains("Reyes") && !inOslo.contains("Lin"));
    }
}
