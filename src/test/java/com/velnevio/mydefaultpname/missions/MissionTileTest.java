/*
 * Downloads type 23 for the sample event, opens the home screen and waits until the mission tile
 * shows both short titles. It then taps one and checks that the mission screen, built from the
 * started intent, shows that mission's instructions.
 */
package com.velnevio.mydefaultpname.missions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.velnevio.mydefaultpname.home.BrickWallActivity;
import com.velnevio.mydefaultpname.home.HomeTestEvent;
import com.velnevio.stsevents.R;
import com.velnevio.stsevents.host.SampleEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The home's mission tile: the config's missions as rows; a row opens that mission. */
@RunWith(RobolectricTestRunner.class)
public class MissionTileTest {

    @Test
    public void theMissionTileListsTheEventsMissionsAndARowOpensItsDetails() throws Exception {
        SampleEvent.load();
        assertTrue(SampleEvent.download(23));
        BrickWallActivity home = Robolectric.buildActivity(BrickWallActivity.class).setup().get();
        // Waits because the tile fills after setup; both short titles must be among the home's
        // texts.
        HomeTestEvent.await(() -> HomeTestEvent.texts(home).containsAll(List.of("Keynote", "Expo explorer")));

        HomeTestEvent.tap(home, "Expo explorer");
        // The tap must start MissionDetailsActivity. The test builds that screen from the same
        // intent, so its extras pick the mission.
        Intent open = shadowOf(home).getNextStartedActivity();
        assertEquals(MissionDetailsActivity.class.getName(), open.getComponent().getClassName());
        MissionDetailsActivity details = Robolectric.buildActivity(MissionDetailsActivity.class, open).setup().get();
        assertEquals("Scan the codes of three exhibitor booths.",
                ((TextView) details.findViewById(R.id.instructions)).getText().toString());
    }
}
