/*
 * Walks the maps feature from the home screen. It loads and downloads a sample event, waits for
 * the Maps tile, and follows it to the map list and then to one map. The traverse menu item then
 * moves the map screen to the other map, checked through the action bar title. The tap and display
 * checks reuse helpers from SpeakerJobsTest.
 */
package com.velnevio.mydefaultpname;

import static com.velnevio.mydefaultpname.presenters.ui.SpeakerJobsTest.shows;
import static com.velnevio.mydefaultpname.presenters.ui.SpeakerJobsTest.tapOpens;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.velnevio.mydefaultpname.home.BrickWallActivity;
import com.velnevio.mydefaultpname.home.HomeTestEvent;
import com.velnevio.stsevents.R;
import com.velnevio.stsevents.host.SampleEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.fakes.RoboMenuItem;

/**
 * Robolectric's Conscrypt security provider is turned off for this class.
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class MapJobsTest {

    @Test
    public void theMapsTileListsTheVenueMapsAndTheChosenMapStepsToTheOther() throws Exception {
        SampleEvent.load(); // the config's two <maps>
        assertTrue(SampleEvent.download(23));
        BrickWallActivity home = Robolectric.buildActivity(BrickWallActivity.class).setup().get();
        // The home wall fills after setup, so the test waits for a Maps tile before tapping it.
        HomeTestEvent.await(() -> HomeTestEvent.texts(home).contains("Maps"));

        Activity select = tapOpens(home, "Maps");
        assertEquals(MapSelectActivity.class, select.getClass());
        shows(select, "Exhibit Hall");

        MapTraverseActivity map = (MapTraverseActivity) tapOpens(select, "Level 2");
        assertEquals("Level 2", map.getSupportActionBar().getTitle().toString());
        // With two maps, stepping left from Level 2 lands on Exhibit Hall.
        map.onOptionsItemSelected(new RoboMenuItem(R.id.left_traverse));
        assertEquals("Exhibit Hall", map.getSupportActionBar().getTitle().toString());
    }
}
