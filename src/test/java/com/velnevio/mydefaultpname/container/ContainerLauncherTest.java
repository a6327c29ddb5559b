/*
 * Checks which first screen ContainerLauncher opens for each container type. Each check launches
 * from a bare Robolectric Activity and reads the Intent it started. The expectations map type 0 to
 * the tile wall and type 1 to the search. Type 3 goes to the banner, and types 4 and 5 go to
 * DelegatedActivity with delegate ids 2 and 1. Type 2, or type 1 with buckets, goes to the event
 * picker.
 */
package com.velnevio.mydefaultpname.container;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.velnevio.mydefaultpname.BannerActivity;
import com.velnevio.mydefaultpname.ContainerSearchActivity;
import com.velnevio.mydefaultpname.activities.DelegatedActivity;
import com.velnevio.mydefaultpname.janus.JanusLoadActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The container's launch types, each to its first screen. */
@RunWith(RobolectricTestRunner.class)
public class ContainerLauncherTest {
    /**
     * A plain Activity is enough as the launch source, and its shadow records every Intent started
     * from it.
     */
    private final Activity from = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void eachContainerTypeOpensItsFirstScreen() {
        Intent tiles = launch(0, "11766", false);
        assertEquals(ContainerTileWallActivity.class.getName(), tiles.getComponent().getClassName());
        assertEquals("11766", tiles.getStringExtra("containerEventIdExtra"));
        // The tile wall gets hasBuckets true even though launch was given false, so for type 0 the
        // launcher sets it itself.
        assertEquals(true, tiles.getBooleanExtra("hasBuckets", false));

        Intent search = launch(1, "11766", false);
        assertEquals(ContainerSearchActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("11766", search.getStringExtra("containerEventIdExtra"));

        // Types 3 to 5 are launched with a null container id, so those routes do not depend on
        // one.
        assertEquals(BannerActivity.class.getName(), launch(3, null, false).getComponent().getClassName());
        Intent login = launch(5, null, false);
        assertEquals(DelegatedActivity.class.getName(), login.getComponent().getClassName());
        assertEquals(1, login.getIntExtra("activityDelegateExtraId", 0));
        assertEquals(2, launch(4, null, false).getIntExtra("activityDelegateExtraId", 0));
    }

    @Test
    public void severalEventsOrASearchWithBucketsOpenTheEventPicker() {
        assertEquals(JanusLoadActivity.class.getName(), launch(2, "11766", false).getComponent().getClassName());
        assertEquals(JanusLoadActivity.class.getName(), launch(1, "11766", true).getComponent().getClassName());
    }

    private Intent launch(int type, String containerId, boolean hasBuckets) {
        new ContainerLauncher(type, containerId).launch(from, hasBuckets);
        // Each call takes the Intent it caused, so the calls within one test never see each
        // other's launches.
        return shadowOf(from).getNextStartedActivity();
    }
}
