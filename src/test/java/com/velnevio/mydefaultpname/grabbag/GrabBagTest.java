/*
 * Tests the grab bag, a home tile with its own downloaded grid; each test starts from the sample
 * event with the home grid (type 23) stored. The first test opens the grab bag from the home tile
 * and taps one of its tiles. The second downloads the grab bags again while the screen is open and
 * checks that a tile is not listed twice. The third opens the screen before any grab bag exists
 * and expects it to close and ask RetrieveData for type 24.
 */
package com.velnevio.mydefaultpname.grabbag;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.velnevio.mydefaultpname.WebviewActivity;
import com.velnevio.mydefaultpname.home.BrickWallActivity;
import com.velnevio.mydefaultpname.home.HomeTestEvent;
import com.velnevio.mydefaultpname.service.RetrieveData;
import com.velnevio.stsevents.host.SampleEvent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.Collections;
import java.util.List;

/** The grab bag: a home tile whose own grid is downloaded after the home grid and opens on a tap. */
@RunWith(RobolectricTestRunner.class)
public class GrabBagTest {

    @Before
    public void loadTheEventsHome() throws Exception {
        SampleEvent.load();
        assertTrue(SampleEvent.download(23));
    }

    @Test
    public void theGrabBagTileOpensItsDownloadedGridAndItsTilesDoTheirActions() {
        assertTrue(SampleEvent.download(24));
        // The grab bags are downloaded before the home is built, so the tile opens a screen whose
        // grid is already stored.
        BrickWallActivity home = Robolectric.buildActivity(BrickWallActivity.class).setup().get();
        HomeTestEvent.await(() -> HomeTestEvent.texts(home).contains("Grab Bag"));

        HomeTestEvent.tap(home, "Grab Bag");
        Intent open = shadowOf(home).getNextStartedActivity();
        assertEquals(GrabBagActivity.class.getName(), open.getComponent().getClassName());
        GrabBagActivity bag = Robolectric.buildActivity(GrabBagActivity.class, open).setup().get();
        // The bag's tiles fill in after setup, so the test waits for both labels before tapping.
        HomeTestEvent.await(() -> HomeTestEvent.texts(bag).containsAll(List.of("Sponsor Offers", "Conference Swag")));

        HomeTestEvent.tap(bag, "Conference Swag");
        assertEquals(WebviewActivity.class.getName(), shadowOf(bag).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aGrabBagSyncedAgainWhileItIsOpenShowsItsTilesOnce() {
        assertTrue(SampleEvent.download(24));
        // Opened directly with widget id "119", skipping the home tile.
        GrabBagActivity bag = Robolectric.buildActivity(GrabBagActivity.class,
                new Intent().putExtra("grabBagWidgetIdExtra", "119")).setup().get();

        assertTrue(SampleEvent.download(24)); // the sync tells the open screen its grid is new
        // The open screen handles the new grid on the main looper, and idling it runs that work
        // before the count. Appending instead of replacing would make the count 2.
        ShadowLooper.idleMainLooper();
        assertEquals(1, Collections.frequency(HomeTestEvent.texts(bag), "Conference Swag"));
    }

    @Test
    public void aGrabBagNotDownloadedYetAsksForTheEventsDataAndCloses() {
        GrabBagActivity bag = Robolectric.buildActivity(GrabBagActivity.class,
                new Intent().putExtra("grabBagWidgetIdExtra", "119")).setup().get();

        // No type 24 download happened in this test, so the screen finds no grid and finishes
        // during setup.
        assertTrue(bag.isFinishing());
        Intent retrieval = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(RetrieveData.class.getName(), retrieval.getComponent().getClassName());
        // The intent must ask for type 24; the -1 default makes a missing extra fail too.
        assertEquals(24, retrieval.getIntExtra("downloadTypeExtra", -1)); // the grab bags, not the home grid
    }
}
