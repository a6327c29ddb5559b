/*
 * Opens MenuActivity with different menuId extras and checks which rows each sub-menu lists for
 * the sample event's config, and which intent a tapped row starts. The helpers build the activity,
 * wait until its list has at least one row, and read the rows by their text. The track test first
 * writes presentation rows straight into the database. The ids used here are 1 for people, 2 for
 * schedule, 4 for presentations and 9 for tracks.
 */
package com.velnevio.mydefaultpname;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;

import com.velnevio.mydefaultpname.config.ConfigInfo;
import com.velnevio.mydefaultpname.database.EventDatabaseHelper;
import com.velnevio.mydefaultpname.presentations.PresentationData;
import com.velnevio.mydefaultpname.home.HomeTestEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.List;

/** The generic sub-menus by menuId: which rows each shows for the event's config, and where a row goes. */
@RunWith(RobolectricTestRunner.class)
public class MenuActivityTest {

    private static MenuActivity open(int menuId) {
        return open(new Intent(RuntimeEnvironment.getApplication(), MenuActivity.class).putExtra("menuId", menuId));
    }

    private static MenuActivity open(Intent intent) {
        MenuActivity menu = Robolectric.buildActivity(MenuActivity.class, intent).setup().get();
        // Lists fill after setup, so a check made right away could see an empty adapter.
        HomeTestEvent.await(() -> list(menu).getAdapter() != null && list(menu).getAdapter().getCount() > 0);
        return menu;
    }

    private static ListView list(MenuActivity menu) {
        return menu.findViewById(android.R.id.list);
    }

    @Test
    public void scheduleMenuListsItsRowsAndARowOpensItsScreen() {
        HomeTestEvent.load();
        MenuActivity menu = open(2);
        // The rows in display order, taken from the config that HomeTestEvent loaded.
        assertEquals(List.of("Happening Now", "Presentations", "My Plan"), HomeTestEvent.rows(list(menu)));

        HomeTestEvent.tapRow(list(menu), "Presentations");
        Intent next = Shadows.shadowOf(menu).getNextStartedActivity();
        assertEquals(MenuActivity.class.getName(), next.getComponent().getClassName());
        // Presentations is itself a sub-menu, so tapping it reopens MenuActivity with menuId 4.
        assertEquals(4, next.getIntExtra("menuId", 0));

        HomeTestEvent.tapRow(list(menu), "My Plan");
        // The target class is compared by its name.
        assertEquals("com.velnevio.mydefaultpname.meeting.MyScheduleSearchActivity",
                Shadows.shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Writes one presentation through the database helper's DAO. The track and scheduleCodeApp
     * values are what the track menu reads, and event decides which event the row belongs to.
     */
    private static void presentation(String id, String event, String track, String code) throws Exception {
        PresentationData p = new PresentationData();
        p.setId(id);
        p.setAppEventID(event);
        p.setAppClientID("11766");
        p.setTitle("Talk " + id);
        p.setScheduleCode("P");
        p.setTrackName(track);
        p.setScheduleCodeApp(code);
        EventDatabaseHelper.getInstance(RuntimeEnvironment.getApplication()).daoFor(PresentationData.class).create(p);
    }

    @Test
    public void trackMenuListsTheEventsTracksOnceEachWithinItsFilterAndOpensTheTracksPresentations() throws Exception {
        HomeTestEvent.load();
        presentation("1", "2001", "robotics", "AM");
        presentation("2", "2001", "Cardiology", "AM");
        presentation("3", "2001", "Cardiology", "AM");
        // A multi-track value split on "@@@" into Imaging and robotics; robotics already comes
        // from presentation 1.
        presentation("4", "2001", "Imaging@@@robotics", "AM");
        presentation("5", "2001", "Nursing", "PM");
        // A track from another event must not appear.
        presentation("6", "2002", "Other Event Track", "AM");

        MenuActivity all = open(9);
        // Trace: robotics, Cardiology, Cardiology, Imaging, robotics and Nursing collapse to four
        // names. They are sorted ignoring case, each preceded by an uppercase first-letter header,
        // so "robotics" sits under "R" after Nursing.
        assertEquals(List.of("C", "Cardiology", "I", "Imaging", "N", "Nursing", "R", "robotics"), HomeTestEvent.rows(list(all)));

        MenuActivity morning = open(new Intent(RuntimeEnvironment.getApplication(), MenuActivity.class)
                .putExtra("menuId", 9).putExtra("scheduleCodeApp", "AM"));
        // The AM filter drops Nursing (PM) together with its N header, so a header appears only
        // while its letter still has tracks.
        assertEquals(List.of("C", "Cardiology", "I", "Imaging", "R", "robotics"), HomeTestEvent.rows(list(morning)));
        HomeTestEvent.tapRow(list(morning), "Cardiology");
        Intent search = Shadows.shadowOf(morning).getNextStartedActivity();
        assertEquals(PresentationSearchActivity.class.getName(), search.getComponent().getClassName());
        // The chosen track and filter are passed on inside a bundle extra named "bundle".
        assertEquals("Cardiology", search.getBundleExtra("bundle").getString("trackName"));
        assertEquals("AM", search.getBundleExtra("bundle").getString("scheduleCodeApp"));
    }

    @Test
    public void peopleMenuShowsOnlyWhatTheEventHasOn() {
        ConfigInfo config = HomeTestEvent.config();
        // Turning attendees off in the config removes that row while Speaker Bios stays.
        config.setHasAttendees("0");
        // load(config) stores the edited config in place of the default sample.
        HomeTestEvent.load(config);
        MenuActivity menu = open(1);
        List<String> rows = HomeTestEvent.rows(list(menu));
        assertTrue(rows.toString(), rows.contains("Speaker Bios"));
        assertFalse(rows.toString(), rows.contains("Attendees"));

        HomeTestEvent.tapRow(list(menu), "Speaker Bios");
        assertEquals("com.velnevio.mydefaultpname.presenters.ui.BrowsePresentationSpeakersActivity",
                Shadows.shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
    }
}
