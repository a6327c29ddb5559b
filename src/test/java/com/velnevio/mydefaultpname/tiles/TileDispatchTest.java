/*
 * Robolectric tests drive TileActionDispatcher, and the click listeners built by
 * AccessClickListenerFactory over WidgetActionHandler, against a test conference and a bare
 * Activity, then check which screen each action started. Each check pulls the started intent from
 * the activity's shadow, so every read consumes one launch and null means nothing was started. The
 * last test also checks the refusal dialog and the ItemTapped record the tracker stores through
 * ReportingDataDao.
 */
package com.velnevio.mydefaultpname.tiles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.velnevio.mydefaultpname.DefaultValues;
import com.velnevio.mydefaultpname.EventInfoActivity;
import com.velnevio.mydefaultpname.MenuActivity;
import com.velnevio.mydefaultpname.UniversalSearchActivity;
import com.velnevio.mydefaultpname.WebviewActivity;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.home.HomeScreenWidget;
import com.velnevio.mydefaultpname.home.HomeTestEvent;
import com.velnevio.mydefaultpname.reporting.ReportingData;
import com.velnevio.mydefaultpname.reporting.ReportingDataDao;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** The home tiles' dispatch rules: behaviour codes to screens, a widget's own fields before its code, access levels. */
@RunWith(RobolectricTestRunner.class)
public class TileDispatchTest {
    private Conference conference;
    private Activity activity;

    /**
     * JUnit runs this before every test, so a config change such as setNoExHub in one test never
     * reaches another.
     */
    @Before
    public void setUp() {
        conference = HomeTestEvent.load();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * Returns the intent the code launched, or null if it launched none; getNextStartedActivity
     * removes what it returns, so an earlier launch in the same test is never seen again.
     */
    private Intent dispatch(int code) {
        new TileActionDispatcher(conference).handleAction(activity, code);
        return Shadows.shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void behaviourCodesOpenTheirScreensAndMenus() {
        // Each pair is a behaviour code and the menuId it must carry, e.g. code 16 must open
        // MenuActivity with menuId 4.
        int[][] menus = {{1, 2}, {16, 4}, {4, 1}, {5, 14}, {35, 10}, {36, 9}};
        for (int[] codeAndMenu : menus) {
            Intent intent = dispatch(codeAndMenu[0]);
            assertEquals("code " + codeAndMenu[0], MenuActivity.class.getName(), intent.getComponent().getClassName());
            // The default of 0 makes a missing menuId extra fail rather than match.
            assertEquals("code " + codeAndMenu[0], codeAndMenu[1], intent.getIntExtra("menuId", 0));
        }
        assertEquals(UniversalSearchActivity.class.getName(), dispatch(29).getComponent().getClassName());
        assertEquals(EventInfoActivity.class.getName(), dispatch(7).getComponent().getClassName());
        assertEquals("com.velnevio.mydefaultpname.presenters.ui.BrowsePresentationSpeakersActivity",
                dispatch(14).getComponent().getClassName());
        // For code 2 only the menuId is pinned, not the target screen.
        assertEquals(3, dispatch(2).getIntExtra("menuId", 0));
        // Code 44 has no mapping, so no intent is queued and the read returns null.
        assertNull("an unused code does nothing", dispatch(44));
    }

    @Test
    public void exhibitorCodeOpensTheExhibitorMenuWhenTheEventHasNoExhibitorHub() {
        // With the test event's default config, code 3 opens the exhibitor map; setting NoExHub to
        // "1" makes the same code open menu 5 instead.
        assertEquals("com.velnevio.mydefaultpname.booths.ui.ExhibitorMapActivity", dispatch(3).getComponent().getClassName());
        conference.getConfig().setNoExHub("1");
        Intent intent = dispatch(3);
        assertEquals(MenuActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(5, intent.getIntExtra("menuId", 0));
    }

    @Test
    public void changeEventCodeForgetsTheLoadedEventAndLeavesHome() {
        Intent intent = dispatch(9);
        // Code 9 resets the current user's loadedEventID to "-1", opens the load screen and
        // finishes the host activity.
        assertEquals("-1", DefaultValues.getCurrentUserValue("loadedEventID"));
        assertEquals("com.velnevio.mydefaultpname.janus.JanusLoadActivity", intent.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    /**
     * Builds the whole click chain for one widget: a fresh dispatcher, the account, an ItemTracker
     * writing through ReportingDataDao with "2001", and the config, gated by the factory on
     * accountLevel; tests without an access rule pass null.
     */
    private View.OnClickListener tile(HomeScreenWidget widget, String accountLevel) {
        WidgetActionHandler handler = new WidgetActionHandler(activity, new TileActionDispatcher(conference),
                conference.getAccount(), new ItemTracker(new ReportingDataDao(activity), "2001"), conference.getConfig());
        return new AccessClickListenerFactory(accountLevel, handler).createClickListener(widget);
    }

    @Test
    public void aWebLinkWinsOverTheCodeAndOpensInsideOrOutsideTheApp() {
        HomeScreenWidget widget = new HomeScreenWidget();
        widget.setAction(29);
        widget.setWebLink("https://www.eventapp.example/app/pages/venue.html");
        // Code 29 alone would open search, but the web link takes precedence and opens
        // WebviewActivity.
        tile(widget, null).onClick(null);
        Intent inside = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(WebviewActivity.class.getName(), inside.getComponent().getClassName());

        // The external flag turns the same link into an ACTION_VIEW intent; startsWith lets the
        // link carry appended text.
        widget.setExternalLink(true);
        tile(widget, null).onClick(null);
        Intent outside = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, outside.getAction());
        assertTrue(outside.getDataString().startsWith("https://www.eventapp.example/app/pages/venue.html"));
    }

    @Test
    public void aFieldBrowseTileOpensTheFieldMenuSortedByDateWithItsFilters() {
        HomeScreenWidget widget = new HomeScreenWidget();
        // Code 45 with field "room" must yield menu 22 sorted by date, with filter 1 passed on as
        // scheduleCodeApp.
        widget.setAction(45);
        widget.setField("room");
        widget.setBuildCodeFilter1("AM");
        tile(widget, null).onClick(null);
        Intent intent = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(22, intent.getIntExtra("menuId", 0));
        assertEquals("room", intent.getStringExtra("field"));
        assertEquals("SORTBYDATE", intent.getStringExtra("sortFilter"));
        assertEquals("AM", intent.getStringExtra("scheduleCodeApp"));
    }

    @Test
    public void aTitleSortedFieldTileWithoutAFieldStillOpensTheFieldMenu() {
        HomeScreenWidget widget = new HomeScreenWidget();
        // Code 78 sorts by title and still opens menu 22 when no field is set, leaving the field
        // extra null.
        widget.setAction(78);
        tile(widget, null).onClick(null);
        Intent intent = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(22, intent.getIntExtra("menuId", 0));
        assertNull(intent.getStringExtra("field"));
        assertEquals("SORTBYTITLE", intent.getStringExtra("sortFilter"));

        // The field "date" is expected to arrive as "presentationDate".
        widget.setField("date");
        tile(widget, null).onClick(null);
        assertEquals("presentationDate", Shadows.shadowOf(activity).getNextStartedActivity().getStringExtra("field"));
    }

    @Test
    public void aTileBehindAnAccessLevelOpensOnlyForThatLevelAndTellsOthersWhy() {
        HomeScreenWidget widget = new HomeScreenWidget();
        widget.setId(117);
        widget.setAction(29);
        // Levels are comma-separated; below, "exhibitor" in lower case is admitted while
        // "Attendee" is refused.
        widget.setAccessLevel("Exhibitor,Staff");
        widget.setAccessLevelErrMsg("Lead retrieval is for exhibitors.");

        tile(widget, "Attendee").onClick(new View(activity));
        // A refused tap launches nothing and shows the widget's own error message in a dialog.
        assertNull(Shadows.shadowOf(activity).getNextStartedActivity());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Lead retrieval is for exhibitors.",
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());

        tile(widget, "exhibitor").onClick(new View(activity));
        assertEquals(UniversalSearchActivity.class.getName(),
                Shadows.shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        ReportingDataDao reports = new ReportingDataDao(RuntimeEnvironment.getApplication());
        // The record may land after the click returns, so the test polls until one exists before
        // counting.
        HomeTestEvent.await(() -> !reports.findAll().isEmpty());
        List<ReportingData> tapped = reports.findAll();
        // Exactly one record: the refused Attendee tap wrote none, and the admitted tap is stored
        // under the widget id 117 as text.
        assertEquals(1, tapped.size());
        assertEquals("117", tapped.get(0).getDataId());
        assertEquals("ItemTapped", tapped.get(0).getDataType());
    }
}
