/*
 * Robolectric tests of HomeActivity when the config selects home screen version 1. setUp writes a
 * config through HomeTestEvent with three footer spots filled and two empty, then builds the
 * activity. Each test clicks a footer icon or toolbar item and reads the Intent that the shadow
 * recorded. The side-menu test polls until NavigationFragment's list has an adapter before it
 * reads any groups. withSpot4 rewrites the stored config and clears the application's cached info,
 * so a newly built HomeActivity reads the changed fourth spot.
 */
package com.velnevio.mydefaultpname.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.browsemenu.BrowseMenuItem;
import com.velnevio.mydefaultpname.config.ConfigInfo;
import com.velnevio.mydefaultpname.config.ConfigInfoDao;
import com.velnevio.mydefaultpname.database.QueryParams;
import com.velnevio.mydefaultpname.navigation.NavigationFragment;
import com.velnevio.stsevents.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.List;

/** The icon home (home screen version 1): its footer icons from the config, and the side menu its toolbar opens. */
@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {
    /**
     * Built again by setUp for each test; setup() has already taken it through create, start and
     * resume, so its views and options menu exist.
     */
    private HomeActivity home;

    @Before
    public void setUp() {
        ConfigInfo config = HomeTestEvent.config();
        // Version "1" is the layout whose R.id.home_icons row the footer tests read.
        config.setHomeScreenVersion("1");
        // A spot is a comma-separated list that starts with its kind; the three filled spots
        // become children 0 to 2 of the icon row in spot order, as the first test checks.
        config.setSubmenuSpot1("screen,settings");
        config.setSubmenuSpot2("screen,social");
        config.setSubmenuSpot3("screen,maps");
        // Empty spots add no icon, so the row holds 3 children rather than 5.
        config.setSubmenuSpot4("");
        config.setSubmenuSpot5("");
        // The config is loaded before the activity is built, because the activity reads it as it
        // is created.
        HomeTestEvent.load(config);
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    @Test
    public void footerIconsComeFromTheConfigAndOpenTheirScreens() {
        LinearLayout icons = home.findViewById(R.id.home_icons);
        assertEquals(3, icons.getChildCount());
        // getNextStartedActivity removes and returns the oldest unread started Intent, so each
        // click is checked before the next one.
        icons.getChildAt(0).performClick();
        assertEquals("com.velnevio.mydefaultpname.settings.SettingsActivity",
                Shadows.shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        icons.getChildAt(1).performClick();
        // The social spot is identified by its menuId extra of 14; getIntExtra's default of 0
        // would mean the extra was missing.
        assertEquals(14, Shadows.shadowOf(home).getNextStartedActivity().getIntExtra("menuId", 0));
        icons.getChildAt(2).performClick();
        assertEquals("com.velnevio.mydefaultpname.MapTraverseActivity",
                Shadows.shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void toolbarOpensTheSideMenuAndARowOpensItsScreen() {
        // The returned boolean is asserted so the test fails if the menu click was not handled.
        assertTrue(Shadows.shadowOf(home).clickMenuItem(R.id.nav_menu));
        // Polls until the fragment is attached under its tag and its list has an adapter; reading
        // rows any earlier would fail.
        HomeTestEvent.await(() -> home.getSupportFragmentManager().findFragmentByTag("NAVIGATION_FRAG") != null
                && list() != null && list().getExpandableListAdapter() != null);
        NavigationFragment side = (NavigationFragment) home.getSupportFragmentManager().findFragmentByTag("NAVIGATION_FRAG");
        assertNotNull(side);

        ExpandableListAdapter rows = list().getExpandableListAdapter();
        List<String> labels = new ArrayList<>();
        // Stays -1 if no group is labelled People; the containsAll check then fails before people
        // is used as an index.
        int people = -1;
        for (int g = 0; g < rows.getGroupCount(); g++) {
            labels.add(((BrowseMenuItem) rows.getGroup(g)).getLabel());
            if ("People".equals(labels.get(g))) {
                people = g;
            }
        }
        // The label list is the failure message, so a missing group shows which groups were there.
        assertTrue(labels.toString(), labels.containsAll(List.of("Schedule", "People")));
        // The first child of People must be Speaker Bios; that child is the row clicked below.
        assertEquals("Speaker Bios", ((BrowseMenuItem) rows.getChild(people, 0)).getLabel());

        // The group is expanded first, because the children of a collapsed group have no flat
        // position.
        list().expandGroup(people);
        // Packs (group, child 0) into the list's packed form and turns it into the row index that
        // performItemClick takes; for example, with People as group 2, no header rows and groups 0
        // and 1 collapsed, the child sits at flat position 3.
        int flat = list().getFlatListPosition(ExpandableListView.getPackedPositionForChild(people, 0));
        // A new, unattached View is passed as the clicked row; the child is found from the flat
        // position.
        list().performItemClick(new View(home), flat, 0);
        assertEquals("com.velnevio.mydefaultpname.presenters.ui.BrowsePresentationSpeakersActivity",
                Shadows.shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void toolbarSearchAndSettingsOpenTheirScreens() {
        // Both toolbar items start an activity directly, and each is checked in the order it was
        // clicked.
        assertTrue(Shadows.shadowOf(home).clickMenuItem(R.id.universal_search));
        assertEquals("com.velnevio.mydefaultpname.UniversalSearchActivity",
                Shadows.shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertTrue(Shadows.shadowOf(home).clickMenuItem(R.id.settings));
        assertEquals("com.velnevio.mydefaultpname.settings.SettingsActivity",
                Shadows.shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void anExternalSpotOfTwoFieldsStillShowsItsIcon() {
        // A spot with only a kind and a target still adds an icon, which makes 4 children together
        // with the three from setUp.
        LinearLayout icons = withSpot4("link,external").findViewById(R.id.home_icons);
        assertEquals(4, icons.getChildCount());
    }

    @Test
    public void anEvaluationSpotOpensItsPercentEncodedAddressWithTheUsersFields() {
        // Four fields, with an empty third one and an address that is already percent-encoded; the
        // check below requires %20 to stay as it is rather than be encoded again.
        HomeActivity shown = withSpot4("evaluation,survey,,https://www.eventapp.example/eval/Survey%20Form.asp");
        ((LinearLayout) shown.findViewById(R.id.home_icons)).getChildAt(3).performClick();
        String page = Shadows.shadowOf(shown).getNextStartedActivity().getDataString();
        // The opened address is the given one unchanged, followed by a query that starts with the
        // loaded user's MagnetUserEventID of 2001.
        assertTrue(page, page.startsWith("https://www.eventapp.example/eval/Survey%20Form.asp?MagnetUserEventID=2001&"));
    }

    /** The home shown once the config's fourth footer spot has the definition. */
    private static HomeActivity withSpot4(String spot) {
        // Changes the stored config row (the first one found) rather than the object setUp built,
        // so the update reaches the database the new activity reads.
        ConfigInfoDao configs = new ConfigInfoDao(RuntimeEnvironment.getApplication());
        ConfigInfo config = configs.findFirst(new QueryParams());
        config.setSubmenuSpot4(spot);
        configs.update(config);
        // The cached info is cleared after the update, so the next activity is built from the
        // updated row.
        EventScribeApplication.clearCachedInfo();
        // A second HomeActivity is built; the one from setUp is left as it was.
        return Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    private ExpandableListView list() {
        // Looked up on each call because the list exists only once the side menu is shown; before
        // that this returns null.
        return home.findViewById(android.R.id.list);
    }
}
