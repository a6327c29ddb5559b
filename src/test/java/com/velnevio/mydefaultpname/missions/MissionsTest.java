/*
 * Builds the sample event from a config whose mission JSON holds two missions, then checks the
 * details screen against that JSON. One test fetches the icons first and opens mission 2. The
 * other asks for an id the JSON lacks and expects a toast.
 */
package com.velnevio.mydefaultpname.missions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velnevio.mydefaultpname.account.SampleEventRows;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.config.ConfigInfo;
import com.velnevio.stsevents.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Missions: the config's mission list, its icons fetched ahead, one mission's details. */
@RunWith(RobolectricTestRunner.class)
public class MissionsTest {
    /**
     * Filled in the setup from the mission config below.
     */
    private Conference conference;

    @Before
    public void loadEvent() {
        ConfigInfo config = SampleEventRows.config();
        // Mission 2 has shorttitle "Expo explorer", "stars":3 and the instructions that the first
        // test reads back.
        config.setMissionJson("{\"imageUrl\":\"https://www.eventapp.example/app/missions/images\",\"starIcon\":\"star.png\","
                + "\"missions\":[{\"id\":1,\"icon\":\"keynote.png\",\"order\":1,\"points\":10,\"stars\":1,\"title\":\"Attend the keynote\","
                + "\"shorttitle\":\"Keynote\",\"instructions\":\"Check in to the opening keynote.\"},"
                + "{\"id\":2,\"icon\":\"expo.png\",\"order\":2,\"points\":30,\"stars\":3,\"title\":\"Visit three exhibitors\","
                + "\"shorttitle\":\"Expo explorer\",\"instructions\":\"Scan the codes of three exhibitor booths.\"}]}");
        conference = SampleEventRows.load(config, true);
    }

    @Test
    public void aMissionShowsItsTitleInstructionsAndStarsAfterItsIconsAreFetched() {
        // The prefetch must report success before the details screen is built.
        assertTrue(new MissionPrefetcher(conference).download());

        MissionDetailsActivity screen = Robolectric.buildActivity(MissionDetailsActivity.class,
                new Intent().putExtra("missionId", 2)).setup().get();
        assertEquals("Expo explorer", ((TextView) screen.findViewById(R.id.short_title)).getText().toString());
        assertEquals("Scan the codes of three exhibitor booths.",
                ((TextView) screen.findViewById(R.id.instructions)).getText().toString());
        // One child view per star, so "stars":3 gives three children.
        assertEquals(3, ((LinearLayout) screen.findViewById(R.id.stars_holder)).getChildCount());
    }

    @Test
    public void anUnknownMissionSaysSo() {
        // Id 9 matches neither mission 1 nor 2, so the screen shows the unknown-mission toast.
        // setup() runs without get() because only the toast is checked.
        Robolectric.buildActivity(MissionDetailsActivity.class, new Intent().putExtra("missionId", 9)).setup();
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.unknown_mission), ShadowToast.getTextOfLatestToast());
    }
}
