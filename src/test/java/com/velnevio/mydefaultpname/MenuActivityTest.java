package com.velnevio.mydefaultpname;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;

import com.velnevio.mydefaultpname.config.ConfigInfo;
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
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MenuActivity.class).putExtra("menuId", menuId);
        MenuActivity menu = Robolectric.buildActivity(MenuActivity.class, intent).setup().get();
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
        assertEquals(List.of("Happening Now", "Presentations", "My Plan"), HomeTestEvent.rows(list(menu)));

        HomeTestEvent.tapRow(list(menu), "Presentations");
        Intent next = Shadows.shadowOf(menu).getNextStartedActivity();
        assertEquals(MenuActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(4, next.getIntExtra("menuId", 0));

        HomeTestEvent.tapRow(list(menu), "My Plan");
        assertEquals("com.velnevio.mydefaultpname.meeting.MyScheduleSearchActivity",
                Shadows.shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void peopleMenuShowsOnlyWhatTheEventHasOn() {
        ConfigInfo config = HomeTestEvent.config();
        config.setHasAttendees("0");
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
