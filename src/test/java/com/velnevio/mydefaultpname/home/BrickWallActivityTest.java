/*
 * Exercises the tile home of the sample event, event id 2001. Before each test the home grid (data
 * type 23) is downloaded and stored, BrickWallActivity is built, and the test waits for the
 * Schedule tile. The tests then check the stored grid, tile and menu-bar taps, the side menu and
 * the sticky banner. Another test opens with no stored grid: the home starts RetrieveData, and the
 * menu bar appears only after that download. The last test checks that the analytics service marks
 * recorded views as reported.
 */
package com.velnevio.mydefaultpname.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.velnevio.mydefaultpname.MenuActivity;
import com.velnevio.mydefaultpname.WebviewActivity;
import com.velnevio.mydefaultpname.account.Screens;
import com.velnevio.mydefaultpname.bmi.BodyMassIndexActivity;
import com.velnevio.mydefaultpname.browsemenu.BrowseMenuItem;
import com.velnevio.mydefaultpname.database.QueryParams;
import com.velnevio.mydefaultpname.navigation.NavigationFragment;
import com.velnevio.mydefaultpname.popups.PopupActivity;
import com.velnevio.mydefaultpname.reporting.ReportingData;
import com.velnevio.mydefaultpname.reporting.ReportingDataDao;
import com.velnevio.mydefaultpname.service.Analytics;
import com.velnevio.mydefaultpname.service.RetrieveData;
import com.velnevio.mydefaultpname.tasks.TaskSearchActivity;
import com.velnevio.stsevents.R;
import com.velnevio.stsevents.host.SampleEvent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.ConscryptMode;

import java.util.List;

/** The tile home of the sample event: its grid (data type 23) from the stand-in, its tiles, menu bar and banner. */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class BrickWallActivityTest {
    /**
     * Built fresh for each test by loadTheEventsHome.
     */
    private BrickWallActivity home;

    @Before
    public void loadTheEventsHome() throws Exception {
        SampleEvent.load();
        assertTrue(SampleEvent.download(23));
        home = Robolectric.buildActivity(BrickWallActivity.class).setup().get();
        // The tiles appear after setup, so waiting for the Schedule label ensures the grid is
        // shown before any tap.
        HomeTestEvent.await(() -> HomeTestEvent.texts(home).contains("Schedule"));
    }

    @Test
    public void homeGridFromTheServerShowsTheEventsTilesAndATapOpensItsScreen() {
        // Reads the stored grid for event 2001 directly. The 25 widgets are the whole grid, not
        // just the five labels checked below.
        HomeScreenGrid stored = new HomeScreenGridRepository(RuntimeEnvironment.getApplication())
                .findFirst(new QueryParams().addEqualFilter("appEventID", "2001"));
        assertEquals("Brickwall", stored.getGridType());
        assertEquals(25, stored.getWidgetsCollection().size());
        List<String> texts = HomeTestEvent.texts(home);
        assertTrue(texts.toString(), texts.containsAll(List.of("Schedule", "Presentations", "Speakers", "Exhibitors", "Search")));

        HomeTestEvent.tap(home, "Schedule");
        Intent next = Shadows.shadowOf(home).getNextStartedActivity();
        assertEquals(MenuActivity.class.getName(), next.getComponent().getClassName());
        // The Schedule tile opens MenuActivity with menuId 2; the 0 default makes a missing extra
        // fail.
        assertEquals(2, next.getIntExtra("menuId", 0));
    }

    @Test
    public void toolbarOpensTheSideMenuOverTheTileHome() {
        // clickMenuItem returns true only if the activity handled the toolbar item.
        assertTrue(Shadows.shadowOf(home).clickMenuItem(R.id.nav_menu));
        // The side menu's list and adapter appear after the click, so waiting for both avoids
        // reading a null adapter.
        HomeTestEvent.await(() -> side() != null && side().getExpandableListAdapter() != null);
        assertTrue(home.getSupportFragmentManager().findFragmentByTag("NAVIGATION_FRAG") instanceof NavigationFragment);
        List<String> rows = new java.util.ArrayList<>();
        // Group labels are gathered in order; containsAll ignores order and extra rows.
        for (int g = 0; g < side().getExpandableListAdapter().getGroupCount(); g++) {
            rows.add(((BrowseMenuItem) side().getExpandableListAdapter().getGroup(g)).getLabel());
        }
        assertTrue(rows.toString(), rows.containsAll(List.of("People", "Technical Support")));
    }

    private android.widget.ExpandableListView side() {
        // Returns null until the navigation fragment's list view exists, which the await above
        // relies on.
        return home.findViewById(android.R.id.list);
    }

    @Test
    public void secondaryMenuButtonsFromTheConfigDoTheirActions() {
        LinearLayout bar = home.findViewById(R.id.secondary_menu_icons);
        // The config gives five menu-bar buttons.
        assertEquals(5, bar.getChildCount());

        HomeTestEvent.tap(home, "Messages");
        assertEquals("com.velnevio.mydefaultpname.messages.MessageSearchActivity",
                Shadows.shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        HomeTestEvent.tap(home, "Website");
        assertEquals(WebviewActivity.class.getName(), Shadows.shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        HomeTestEvent.tap(home, "Welcome");
        Intent popupIntent = Shadows.shadowOf(home).getNextStartedActivity();
        // The Welcome button starts a PopupActivity. Building it from the recorded intent shows
        // its title and text.
        PopupActivity popup = Robolectric.buildActivity(PopupActivity.class, popupIntent).setup().get();
        assertTrue(HomeTestEvent.texts(popup).containsAll(List.of("Welcome", "Doors open at 8.")));
    }

    /** The BMI tile (action 55) opens the body mass index tool, which computes from what is typed. */
    @Test
    public void theBmiTileOpensTheBodyMassIndexTool() {
        HomeTestEvent.tap(home, "BMI");
        Intent next = Shadows.shadowOf(home).getNextStartedActivity();
        assertEquals(BodyMassIndexActivity.class.getName(), next.getComponent().getClassName());
        BodyMassIndexActivity bmi = Robolectric.buildActivity(BodyMassIndexActivity.class, next).setup().get();
        ((android.widget.EditText) bmi.findViewById(R.id.weight_et)).setText("154");
        ((android.widget.EditText) bmi.findViewById(R.id.height_et)).setText("69");
        // 154 and 69 give 22.7, which agrees with 703 × 154 / 69² = 108262 / 4761 ≈ 22.74 shown to
        // one decimal.
        bmi.findViewById(R.id.calculate_btn).performClick();
        assertEquals("22.7", ((android.widget.TextView) bmi.findViewById(R.id.results_tv)).getText().toString());
    }

    /** The menu bar's Leaderboard button (action 74) opens the scavenger hunt on its leaders. */
    @Test
    public void theLeaderboardButtonOpensTheHuntOnItsLeaders() {
        HomeTestEvent.tap(home, "Leaderboard");
        Intent next = Shadows.shadowOf(home).getNextStartedActivity();
        assertEquals(TaskSearchActivity.class.getName(), next.getComponent().getClassName());
        // leaderboardOption must be 3; the 0 default makes a missing extra fail.
        assertEquals(3, next.getIntExtra("leaderboardOption", 0));
    }

    @Test
    public void theMenuBarsNewsButtonOpensTheNews() {
        ((LinearLayout) home.findViewById(R.id.secondary_menu_icons)).getChildAt(3).performClick();
        assertEquals("com.velnevio.mydefaultpname.news.NewsSearchActivity",
                Shadows.shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void onAFirstOpenWithoutAStoredGridTheMenuBarComesWithTheDownloadedGrid() throws Exception {
        // Removing the stored grid makes the home behave as on a first open.
        new HomeScreenGridRepository(RuntimeEnvironment.getApplication())
                .deleteMatching(new QueryParams().addEqualFilter("appEventID", "2001"));
        BrickWallActivity first = Robolectric.buildActivity(BrickWallActivity.class).setup().get();
        Intent retrieval;
        // Several services may be started, so the queue is drained until the one with
        // downloadTypeExtra 23. The 0 default skips services without that extra.
        do retrieval = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        while (retrieval.getIntExtra("downloadTypeExtra", 0) != 23);
        // With no grid yet, the menu bar has height 0 and takes no room.
        assertEquals(0, first.findViewById(R.id.secondary_menu).getLayoutParams().height);

        // Runs the recorded download with flags 0 and start id 1. The home must then show tiles
        // and give the bar five buttons and a height.
        Robolectric.buildService(RetrieveData.class, retrieval).create().startCommand(0, 1);
        HomeTestEvent.await(() -> HomeTestEvent.texts(first).contains("Schedule"));

        assertEquals(5, ((LinearLayout) first.findViewById(R.id.secondary_menu_icons)).getChildCount());
        assertTrue(first.findViewById(R.id.secondary_menu).getLayoutParams().height > 0);
    }

    @Test
    public void stickyBannerShowsOneOfTheGridsBannersAndOpensItsLink() {
        ImageView banner = home.findViewById(R.id.sticky_banner_iv);
        String shown = String.valueOf(banner.getContentDescription());
        // Either of the grid's banners may be shown, so both are accepted.
        assertTrue(shown, shown.equals("Gold sponsor") || shown.equals("Silver sponsor"));
        banner.performClick();
        assertEquals(WebviewActivity.class.getName(), Shadows.shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    /** The home's tile and banner views go out with the app's analytics service, which then marks them reported. */
    @Test
    public void theAnalyticsServiceSendsTheHomesViewsAndMarksThemReported() {
        ReportingDataDao reports = new ReportingDataDao(RuntimeEnvironment.getApplication());
        // Views are recorded as the home shows its tiles. Waiting until some exist ensures the
        // list taken next is not empty.
        HomeTestEvent.await(() -> !reports.findItemEventsByEventId("2001").isEmpty());
        List<ReportingData> viewed = reports.findItemEventsByEventId("2001");

        // as the app starts it once the event's data has come (RetrieveEventInfoWorkService)
        Screens.runService(Analytics.createIntent(RuntimeEnvironment.getApplication(), "2001"));

        // Each row is reread by id after the service has run, so isReported reflects the stored
        // state. The row's data id is the failure message.
        for (ReportingData row : viewed) assertTrue(row.getDataId(), reports.findById(row.getId()).isReported());
    }
}
