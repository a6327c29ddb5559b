/*
 * Robolectric tests of the mission tile. The first test loads the sample event, runs download 23,
 * builds BrickWallActivity, waits for the mission titles to appear, taps one, and opens
 * MissionDetailsActivity from the captured Intent to read its instructions. The second test builds
 * a MissionTile directly from a grid and a widget and checks the background URL handed to the
 * image loader.
 */
package com.velnevio.mydefaultpname.missions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velnevio.mydefaultpname.home.BrickWallActivity;
import com.velnevio.mydefaultpname.home.HomeScreenGrid;
import com.velnevio.mydefaultpname.home.HomeScreenWidget;
import com.velnevio.mydefaultpname.home.HomeTestEvent;
import com.velnevio.mydefaultpname.tiles.MissionTile;
import com.velnevio.stsevents.R;
import com.velnevio.stsevents.host.SampleEvent;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** The home's mission tile: the config's missions as rows; a row opens that mission. */
@RunWith(RobolectricTestRunner.class)
public class MissionTileTest {

    @Test
    public void theMissionTileListsTheEventsMissionsAndARowOpensItsDetails() throws Exception {
        SampleEvent.load();
        // Download 23 must succeed before the home is built, so the tile has missions to list.
        assertTrue(SampleEvent.download(23));
        BrickWallActivity home = Robolectric.buildActivity(BrickWallActivity.class).setup().get();
        // The tile fills after setup, so the test waits until both titles appear.
        HomeTestEvent.await(() -> HomeTestEvent.texts(home).containsAll(List.of("Keynote", "Expo explorer")));

        // Tapping a row's text starts the details screen, and the captured Intent carries the
        // mission chosen.
        HomeTestEvent.tap(home, "Expo explorer");
        Intent open = shadowOf(home).getNextStartedActivity();
        assertEquals(MissionDetailsActivity.class.getName(), open.getComponent().getClassName());
        // The captured Intent is used to build the details screen, which must show the tapped
        // mission's instructions.
        MissionDetailsActivity details = Robolectric.buildActivity(MissionDetailsActivity.class, open).setup().get();
        assertEquals("Scan the codes of three exhibitor booths.",
                ((TextView) details.findViewById(R.id.instructions)).getText().toString());
    }

    @Test
    public void theTilesBackgroundImageIsLoadedFromTheGridsImageFolder() throws Exception {
        com.velnevio.mydefaultpname.conference.Conference conference = SampleEvent.load();
        HomeScreenGrid grid = new HomeScreenGrid();
        grid.setImageBaseUrl("https://www.eventapp.example/upload/app/homescreen");
        HomeScreenWidget widget = new HomeScreenWidget();
        widget.setBgImage("mission-bg.png");
        // The lambda returns null for any widget; the test only needs createView.
        RelativeLayout tile = (RelativeLayout) new MissionTile(grid, widget, conference, 12, w -> null)
                .createView(RuntimeEnvironment.getApplication());
        // The background ImageView is the tile's first child, and the loader records the URI it is
        // loading for that view.
        String loading = ImageLoader.getInstance().getLoadingUriForView((ImageView) tile.getChildAt(0));
        // The URI is the grid's base URL, a slash and the file name, followed by an underscore and
        // a suffix the test does not fix.
        assertTrue(loading, loading.startsWith("https://www.eventapp.example/upload/app/homescreen/mission-bg.png_"));
    }
}
