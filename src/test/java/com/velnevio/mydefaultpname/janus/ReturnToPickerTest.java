/*
 * Loads the sample event with its data, then drives the brick-wall home's tile actions and back
 * key and the picker's My Events button, checking which screen each one starts and what
 * loadedEventID becomes. Tile 43 and back open the picker with event 2001 still loaded, while tile
 * 9 opens the picker after loadedEventID turns to "-1" and finishes the home. My Events shows a
 * toast and keeps the find-events fragment until an EventIdRecord exists, then shows only the
 * recorded events.
 */
package com.velnevio.mydefaultpname.janus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.velnevio.mydefaultpname.DefaultValues;
import com.velnevio.mydefaultpname.account.Screens;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.home.BrickWallActivity;
import com.velnevio.mydefaultpname.janus.apps.JanusMyAppsSearchFragment;
import com.velnevio.mydefaultpname.tiles.TileActionDispatcher;
import com.velnevio.stsevents.R;
import com.velnevio.stsevents.host.SampleEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Back from inside an event to the container's event picker: the home's tiles 9 and 43, its back key, My Events. */
@RunWith(RobolectricTestRunner.class)
public class ReturnToPickerTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void tile9LeavesTheEventForThePickerTile43AndBackOnlyOpenIt() throws Exception {
        Conference event = SampleEvent.load();
        SampleEvent.download(23);
        BrickWallActivity home = Robolectric.buildActivity(BrickWallActivity.class).setup().get();

        // handleAction takes the activity that starts the screen and the tile's action number.
        new TileActionDispatcher(event).handleAction(home, 43);
        assertEquals(JanusLoadActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        // Opening the picker this way leaves the loaded event unchanged.
        assertEquals("2001", DefaultValues.currentUserValue("loadedEventID"));

        home.onBackPressed(); // the picker is the sample container's home (type 2)
        assertEquals(JanusLoadActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        // A fresh home is built because tile 9 finishes the activity it runs on, which also keeps
        // the intents of the two activities apart.
        BrickWallActivity again = Robolectric.buildActivity(BrickWallActivity.class).setup().get();
        new TileActionDispatcher(event).handleAction(again, 9);
        assertEquals(JanusLoadActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
        // Tile 9 changes the stored value from "2001" to "-1".
        assertEquals("-1", DefaultValues.currentUserValue("loadedEventID"));
        assertTrue(again.isFinishing());
    }

    @Test
    public void myEventsAsksForALoginFirstThenListsTheEventsLoggedInTo() {
        Screens.runService(new Intent(app, JanusDownloadService.class));
        JanusLoadActivity picker = Robolectric.buildActivity(JanusLoadActivity.class).setup().get();
        // The third button in the picker's menu row, at index 2.
        View myEvents = ((ViewGroup) picker.findViewById(R.id.secondary_menu_icons)).getChildAt(2);

        myEvents.performClick();
        Screens.settle(() -> true);
        // With no recorded login, My Events shows this toast and leaves the find-events fragment
        // in place.
        assertEquals(app.getString(R.string.janus_please_login_to_event), ShadowToast.getTextOfLatestToast());
        assertTrue(picker.getSupportFragmentManager().findFragmentById(R.id.fragment_holder) instanceof JanusFindEventsFragment);

        // The record is inserted directly, in place of an actual login.
        EventIdRecord record = new EventIdRecord(); // as a login into the event stores it
        record.setEventId("2002");
        new EventIdStore(app).insert(record);
        myEvents.performClick();
        View root = picker.getWindow().getDecorView();
        // Waits until the recorded event's name appears.
        Screens.settle(() -> Screens.texts(root).contains("Second Expo 2026"));

        assertTrue(picker.getSupportFragmentManager().findFragmentById(R.id.fragment_holder) instanceof JanusMyAppsSearchFragment);
        // Event 2001 has no record, so it is absent from the list even though the container has
        // it.
        assertTrue(Screens.texts(root).toString(), !Screens.texts(root).contains("Sample Summit 2026"));
    }
}
