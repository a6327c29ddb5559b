/*
 * Robolectric tests of the manage-content flow. ContainerSearchActivity's button starts
 * SearchContentAppsActivity, whose list has one row for each event the loaded account is logged in
 * to. A row's dialog then leads to SearchContentActivity for that event. A second test times
 * AppLauncher for an event id that has nothing to fetch.
 */
package com.velnevio.mydefaultpname.managecontent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.ListView;

import com.velnevio.mydefaultpname.ContainerSearchActivity;
import com.velnevio.mydefaultpname.account.Screens;
import com.velnevio.mydefaultpname.apps.AppLauncher;
import com.velnevio.stsevents.R;
import com.velnevio.stsevents.host.SampleEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** Manage content from the container's screens: the events logged in to, and what to remove of one. */
@RunWith(RobolectricTestRunner.class)
public class ContentAppsTest {

    @Test
    public void theContainersManageContentListsTheEventsLoggedInToAndBrowsesOnesContent() throws Exception {
        SampleEvent.load(); // logged in to 2001; 2002 is not
        ContainerSearchActivity search = Robolectric.buildActivity(ContainerSearchActivity.class).setup().get();
        search.findViewById(R.id.manage_content).performClick();
        Intent next = shadowOf(search).getNextStartedActivity();
        assertEquals(SearchContentAppsActivity.class.getName(), next.getComponent().getClassName());

        // The captured Intent is passed on, so the next activity starts with the extras the button
        // put on it.
        SearchContentAppsActivity apps = Robolectric.buildActivity(SearchContentAppsActivity.class, next).setup().get();
        ListView list = apps.findViewById(android.R.id.list);
        // The list fills after setup, so the test waits for a non-empty adapter; only 2001
        // qualifies, which gives a count of 1.
        Screens.settle(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        assertEquals(1, list.getAdapter().getCount());

        // A null view is enough here, because the click is routed by position 0.
        list.performItemClick(null, 0, 0);
        AlertDialog choices = ShadowAlertDialog.getLatestAlertDialog();
        // Three choices are expected, so index 2 below is the last one.
        assertEquals(3, choices.getListView().getCount());
        shadowOf(choices).clickOnItem(2); // browse content to delete
        Intent browse = shadowOf(apps).getNextStartedActivity();
        assertEquals(SearchContentActivity.class.getName(), browse.getComponent().getClassName());
        assertEquals("2001", browse.getStringExtra("eventIdExtra"));
        // Picking an item must also close the dialog.
        assertTrue(!choices.isShowing());
    }

    @Test
    public void launchingAnEventWithNothingToFetchReturnsOnceTheFetchEnds() throws Exception {
        SampleEvent.load();
        long start = System.currentTimeMillis();
        // Event 9999 has nothing to fetch; launch returns only once its fetch ends, and the test
        // requires that to take under 4 seconds.
        new AppLauncher(RuntimeEnvironment.getApplication(), "9999").launch();
        assertTrue(System.currentTimeMillis() - start < 4000);
    }
}
