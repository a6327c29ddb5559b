/*
 * Checks the at-a-glance screen. After download type 1 stores the sample event's presentations,
 * ActivityNavigator.openGlance on a plain activity starts GlanceActivity, which is then built from
 * that intent. Its date strip must become visible with one button per presentation day: two here,
 * Wednesday first, then Thursday.
 */
package com.velnevio.mydefaultpname.glance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.velnevio.mydefaultpname.account.Screens;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.network.DataDownloader;
import com.velnevio.mydefaultpname.presentations.SampleEventRows;
import com.velnevio.mydefaultpname.navigation.ActivityNavigator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static com.velnevio.mydefaultpname.presentations.PresentationDownloadTest.settle;
import static org.robolectric.Shadows.shadowOf;

/** At a glance: the downloaded presentations laid out by day, with one date button per day. */
@RunWith(RobolectricTestRunner.class)
public class GlanceActivityTest {

    @Test
    public void glanceShowsTheEventDaysOfThePresentations() throws Exception {
        Conference conference = SampleEventRows.load();
        assertTrue(new DataDownloader(conference).download(1));
        // A bare Activity is enough as the caller, since only the intent it starts is used.
        android.app.Activity menu = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        ActivityNavigator.openGlance(menu);
        GlanceActivity glance = (GlanceActivity) Robolectric.buildActivity(GlanceActivity.class,
                shadowOf(menu).getNextStartedActivity()).setup().get();
        View strip = glance.findViewById(com.velnevio.stsevents.R.id.glance_date_recycler);
        // The dates fill in after setup, so this waits for both visibility and exactly two labels.
        // The day list is the failure message below.
        settle(() -> strip.getVisibility() == View.VISIBLE && Screens.texts(strip).size() == 2);

        List<String> days = Screens.texts(strip);
        assertEquals(days.toString(), 2, days.size());
        // Only the weekday prefix of each label is checked, in strip order.
        assertTrue(days.toString(), days.get(0).startsWith("Wed"));
        assertTrue(days.toString(), days.get(1).startsWith("Thu"));
    }
}
