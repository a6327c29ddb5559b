/*
 * Robolectric tests that drive the event's schedule screens against rows loaded by SampleEventRows
 * and downloaded by DataDownloader before each test. Each test opens a screen in one of two ways:
 * directly with Robolectric.buildActivity, or by calling ActivityNavigator.openBrowseByDate from a
 * bare Activity and replaying the Intent it started through start. It then polls with
 * PresentationDownloadTest.settle until the list fills, taps a row by its text with clickRow, and
 * checks which titles the next screen lists. Tests that change ConfigInfo save it through the
 * config DAO and call EventScribeApplication.clearCachedInfo before building any screen;
 * superSessions bundles that sequence.
 */
package com.velnevio.mydefaultpname.presentations;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velnevio.mydefaultpname.MenuActivity;
import com.velnevio.mydefaultpname.PresentationSearchActivity;
import com.velnevio.mydefaultpname.WebviewActivity;
import com.velnevio.mydefaultpname.account.Screens;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.config.ConfigInfo;
import com.velnevio.mydefaultpname.database.EventDatabaseHelper;
import com.velnevio.mydefaultpname.navigation.ActivityNavigator;
import com.velnevio.mydefaultpname.network.DataDownloader;
import com.velnevio.mydefaultpname.sessions.SessionDayMenuActivity;
import com.velnevio.mydefaultpname.sessions.SuperSessionBrowseByDateWithFilterActivity;
import com.velnevio.mydefaultpname.sessions.SuperSessionMenuActivity;
import com.velnevio.stsevents.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

/** The schedule's screens on the downloaded presentations and schedule: details, browse by date, sessions by day, super sessions. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1200dp")
public class ScheduleScreensTest {
    /**
     * Event built in loadEvent. Tests read its ConfigInfo to change flags, and superSessions
     * passes it back to DataDownloader for a reload.
     */
    private Conference conference;

    /**
     * Runs before each test. Both downloads must report true, so a failed download stops the test
     * here rather than showing up later as an empty list.
     */
    @Before
    public void loadEvent() throws Exception {
        conference = SampleEventRows.load();
        SampleEventRows.speakers(conference);
        assertTrue(new DataDownloader(conference).download(1));
        assertTrue(new DataDownloader(conference).download(12));
    }

    /**
     * Only the earlier item has a start time. The later one (June 11, no start) goes in first, and
     * after sorting the June 10 item at 9:00 AM must lead, so a missing start time must not move a
     * later date ahead.
     */
    @Test
    public void theDateSortPutsAnEarlierDayFirstWhenTheLaterOneHasNoStartTime() {
        PresentationData later = new PresentationData();
        later.setDate("Thursday, June 11, 2026");
        PresentationData earlier = new PresentationData();
        earlier.setDate("Wednesday, June 10, 2026");
        earlier.setStart("9:00 AM");
        // Copied into an ArrayList because the List.of result is immutable and sort on it would
        // throw UnsupportedOperationException.
        List<PresentationData> sorted = new java.util.ArrayList<>(List.of(later, earlier));
        sorted.sort(new PresentationDateComparator());
        assertEquals(List.of(earlier, later), sorted);
    }

    /**
     * Opens the details screen straight from an Intent carrying presentationID 3003, without going
     * through any list.
     */
    @Test
    public void detailsShowThePresentationWithItsPresenters() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PresentationDisplayActivity.class)
                .putExtra("presentationID", "3003");
        Activity screen = Robolectric.buildActivity(PresentationDisplayActivity.class, intent).setup().get();
        // The wait keys on Bram Keller. The title and Ada Moreau are checked only once that name
        // is present.
        PresentationDownloadTest.settle(() -> texts(screen).contains("Bram Keller"));

        List<String> shown = texts(screen);
        // Passing the whole text list as the message prints every visible string when an assertion
        // fails; the same pattern recurs below.
        assertTrue(shown.toString(), shown.contains("Closing Panel"));
        assertTrue(shown.toString(), shown.contains("Ada Moreau"));
        assertTrue(shown.toString(), shown.contains("Bram Keller"));
    }

    @Test
    public void browseByDateListsTheDaysAndADayItsPresentations() {
        Activity menu = Robolectric.buildActivity(Activity.class).setup().get();
        // With all three flags false the plain date list opens. Later tests pass other flag
        // combinations to reach the session day menu, the super-session menu and the tabbed
        // screens.
        ActivityNavigator.openBrowseByDate(menu, new Bundle(), false, false, false);
        // menu is only a launcher. openBrowseByDate starts an activity from it, and start rebuilds
        // that Intent as a live activity.
        Activity days = start(shadowOf(menu).getNextStartedActivity());
        // Waits for more than one text and for a row containing June 10 without tapping (tap
        // false), so the tap below hits a loaded list.
        PresentationDownloadTest.settle(() -> texts(days).size() > 1 && clickRow(days, "June 10", false));
        // The second call taps; clickRow returns whether a row was found, so a missing day fails
        // with the screen's texts as the message.
        assertTrue(texts(days).toString(), clickRow(days, "June 10", true));

        Intent next = shadowOf(days).getNextStartedActivity();
        // Tapping a day must start PresentationSearchActivity. That activity is then opened and
        // its listed titles are read.
        assertEquals(PresentationSearchActivity.class.getName(), next.getComponent().getClassName());
        List<String> shown = PresentationDownloadTest.listed(
                (PresentationSearchActivity) PresentationDownloadTest.open(next));
        assertTrue(shown.toString(), shown.contains("Data in Practice"));
        // The day filter must keep Data in Practice and leave out Closing Panel.
        assertFalse(shown.toString(), shown.contains("Closing Panel"));
    }

    @Test
    public void sessionDaysListTheDaysAndADayItsSessions() throws Exception {
        ConfigInfo config = conference.getConfig();
        // showSessions 1 is used here; superSessions sets 2 for the super-session screens.
        config.setShowSessions("1");
        // Saved and the cache cleared before the launcher activity is built, in the same order
        // superSessions uses.
        EventDatabaseHelper.getInstance(RuntimeEnvironment.getApplication()).getConfigInfoDao().update(config);
        com.velnevio.mydefaultpname.EventScribeApplication.clearCachedInfo();

        Activity menu = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityNavigator.openBrowseByDate(menu, new Bundle(), true, false, false);
        Intent dayMenu = shadowOf(menu).getNextStartedActivity();
        // With showSessions 1 and the first flag true, the started screen must be
        // SessionDayMenuActivity.
        assertEquals(SessionDayMenuActivity.class.getName(), dayMenu.getComponent().getClassName());
        Activity days = start(dayMenu);
        PresentationDownloadTest.settle(() -> clickRow(days, "June 11", false));
        assertTrue(texts(days).toString(), clickRow(days, "June 11", true));

        // June 11's sessions must list Closing Panel and not Data in Practice.
        List<String> shown = PresentationDownloadTest.listed(
                (PresentationSearchActivity) PresentationDownloadTest.open(shadowOf(days).getNextStartedActivity()));
        assertTrue(shown.toString(), shown.contains("Closing Panel"));
        assertFalse(shown.toString(), shown.contains("Data in Practice"));
    }

    @Test
    public void thePollingItemOfThePresentationPageOpensItsAudienceResponsePage() throws Exception {
        ConfigInfo config = conference.getConfig();
        // The presentation page's menu JSON holds a single button with id ars and action 80. The
        // test expects exactly one icon in secondary_menu_icons for it.
        config.setPresentationJson("{\"imageUrl\":\"https://www.eventapp.example/images/menu\",\"hsMenuBtns\":"
                + "[{\"id\":\"ars\",\"heading\":\"Polling\",\"imageName\":\"ars.png\",\"action\":80}]}");
        EventDatabaseHelper.getInstance(RuntimeEnvironment.getApplication()).getConfigInfoDao().update(config);
        com.velnevio.mydefaultpname.EventScribeApplication.clearCachedInfo();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PresentationDisplayActivity.class)
                .putExtra("presentationID", "3001");
        Activity screen = Robolectric.buildActivity(PresentationDisplayActivity.class, intent).setup().get();
        ViewGroup items = screen.findViewById(R.id.secondary_menu_icons);
        assertEquals(1, items.getChildCount());

        // Tapping that single icon must start WebviewActivity with the URL checked below.
        items.getChildAt(0).performClick();
        Intent page = shadowOf(screen).getNextStartedActivity();
        assertEquals(WebviewActivity.class.getName(), page.getComponent().getClassName());
        // Expected efp value: standard Base64 of the bytes of the literal 2001|13001|0|0. Only the
        // prefix up to afp= is compared, so whatever follows afp= may vary.
        String token = java.util.Base64.getEncoder().encodeToString("2001|13001|0|0".getBytes());
        assertTrue(page.getStringExtra("webviewUrl"), page.getStringExtra("webviewUrl")
                .startsWith("https://www.eventapp.example/app/ars/index.asp?efp=" + token + "&afp="));
    }

    @Test
    public void superSessionsOfADayOpenASessionsPresentations() throws Exception {
        // After superSessions reloads the schedule, session 4002 must carry the Breakouts label.
        superSessions();
        assertEquals("Breakouts", new com.velnevio.mydefaultpname.sessions.SessionDao(RuntimeEnvironment.getApplication(),
                conference).findBySessionId("4002").getSuperSessionLabel());
        Activity menu = Robolectric.buildActivity(Activity.class).setup().get();
        // Flags true, false, true open the days list; tapping a day must then start
        // SuperSessionMenuActivity.
        ActivityNavigator.openBrowseByDate(menu, new Bundle(), true, false, true);
        Activity days = start(shadowOf(menu).getNextStartedActivity());
        PresentationDownloadTest.settle(() -> clickRow(days, "June 10", false));
        assertTrue(clickRow(days, "June 10", true));
        Intent day = shadowOf(days).getNextStartedActivity();
        assertEquals(SuperSessionMenuActivity.class.getName(), day.getComponent().getClassName());

        Activity superSessions = start(day);
        // The day's list must include Morning Plenary and leave out Closing Session.
        PresentationDownloadTest.settle(() -> clickRow(superSessions, "Breakout A", false));
        assertTrue(texts(superSessions).toString(), texts(superSessions).contains("Morning Plenary"));
        assertFalse(texts(superSessions).toString(), texts(superSessions).contains("Closing Session"));
        // Tapping Breakout A must list Data in Practice but not the opening keynote, narrowing the
        // presentations to that one session.
        assertTrue(clickRow(superSessions, "Breakout A", true));
        List<String> shown = PresentationDownloadTest.listed(
                (PresentationSearchActivity) PresentationDownloadTest.open(shadowOf(superSessions).getNextStartedActivity()));
        assertTrue(shown.toString(), shown.contains("Data in Practice"));
        assertFalse(shown.toString(), shown.contains("Opening Keynote: The Road Ahead"));
    }

    @Test
    public void aSessionPageWhosePresentationIsNotStoredShowsTheSession() throws Exception {
        superSessions();
        ConfigInfo config = conference.getConfig();
        // sessionProfilePage 1 and an eventJson with a sessions colour are saved before any screen
        // opens. The tap on Breakout A must then start a screen whose session_name reads Breakout
        // A.
        config.setSessionProfilePage("1");
        config.setEventJson("{\"sessions\":{\"sessionTypeForegroundColor\":\"#333333\"}}");
        EventDatabaseHelper.getInstance(RuntimeEnvironment.getApplication()).getConfigInfoDao().update(config);
        com.velnevio.mydefaultpname.EventScribeApplication.clearCachedInfo();
        // session 4002 keeps its harvester id 13002, but that presentation is not stored
        com.j256.ormlite.dao.Dao<PresentationData, String> presentations =
                EventDatabaseHelper.getInstance(RuntimeEnvironment.getApplication()).daoFor(PresentationData.class);
        // deleteById on the ORMLite Dao removes the row whose primary key is 3002.
        presentations.deleteById("3002");
        Activity menu = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityNavigator.openBrowseByDate(menu, new Bundle(), true, false, true);
        Activity days = start(shadowOf(menu).getNextStartedActivity());
        PresentationDownloadTest.settle(() -> clickRow(days, "June 10", false));
        assertTrue(clickRow(days, "June 10", true));
        Activity superSessions = start(shadowOf(days).getNextStartedActivity());
        PresentationDownloadTest.settle(() -> clickRow(superSessions, "Breakout A", false));
        assertTrue(clickRow(superSessions, "Breakout A", true));

        // The page is built from the Intent the tap started. It must still name the session even
        // though its presentation row is gone.
        Activity page = start(shadowOf(superSessions).getNextStartedActivity());
        assertEquals("Breakout A", ((TextView) page.findViewById(R.id.session_name)).getText().toString());
    }

    @Test
    public void tabbedSuperSessionsShowOneDayAndNarrowByTypedName() throws Exception {
        superSessions();
        Activity menu = Robolectric.buildActivity(Activity.class).setup().get();
        // All three flags true open SuperSessionBrowseByDateWithFilterActivity directly, with no
        // days list first.
        ActivityNavigator.openBrowseByDate(menu, new Bundle(), true, true, true);
        Intent tabs = shadowOf(menu).getNextStartedActivity();
        assertEquals(SuperSessionBrowseByDateWithFilterActivity.class.getName(), tabs.getComponent().getClassName());
        Activity superSessions = start(tabs);
        // Breakout A shown and Closing Session absent means only one day's tab is on screen.
        PresentationDownloadTest.settle(() -> clickRow(superSessions, "Morning Plenary", false));
        assertTrue(texts(superSessions).toString(), texts(superSessions).contains("Breakout A"));
        assertFalse(texts(superSessions).toString(), texts(superSessions).contains("Closing Session"));

        ((EditText) superSessions.findViewById(R.id.search_box)).setText("break");
        // The wait ends once no shown text contains Morning Plenary. Breakout A must then remain,
        // so the lowercase break matches Breakout and the filter ignores case.
        PresentationDownloadTest.settle(() -> !clickRow(superSessions, "Morning Plenary", false));
        assertFalse(texts(superSessions).toString(), texts(superSessions).contains("Morning Plenary"));
        assertTrue(texts(superSessions).toString(), texts(superSessions).contains("Breakout A"));
    }

    @Test
    public void tabbedSessionDaysShowTheFirstDaysSuperSessionPresentations() throws Exception {
        superSessions();
        Activity menu = Robolectric.buildActivity(Activity.class).setup().get();
        // Flags true, true, false open a tabbed days screen that lists the first day's
        // super-session presentations.
        ActivityNavigator.openBrowseByDate(menu, new Bundle(), true, true, false);
        Activity days = start(shadowOf(menu).getNextStartedActivity());
        // The first day must show the opening keynote and Data in Practice, but not Closing Panel.
        PresentationDownloadTest.settle(() -> clickRow(days, "Data in Practice", false));
        assertTrue(texts(days).toString(), texts(days).contains("Opening Keynote: The Road Ahead"));
        assertFalse(texts(days).toString(), texts(days).contains("Closing Panel"));

        assertTrue(clickRow(days, "Data in Practice", true));
        // Tapping Data in Practice must start a screen carrying presentationID 3002.
        assertEquals("3002", shadowOf(days).getNextStartedActivity().getStringExtra("presentationID"));
    }

    /** The event shows super sessions (showSessions 2, colours as the sample config's); a schedule reload gives each session its schedule's label. */
    private void superSessions() throws Exception {
        // Callers run this before opening any screen. download(12) comes after the save and the
        // cache clear, and its result must be true.
        ConfigInfo config = conference.getConfig();
        config.setShowSessions("2");
        config.setNavBgColor("#1565C0");
        config.setNavFgColor("#FFFFFF");
        EventDatabaseHelper.getInstance(RuntimeEnvironment.getApplication()).getConfigInfoDao().update(config);
        com.velnevio.mydefaultpname.EventScribeApplication.clearCachedInfo();
        assertTrue(new DataDownloader(conference).download(12));
    }

    @Test
    public void tracksListTheirPresentations() {
        // menuId 9 opens the track list. Technology and Leadership must both appear before
        // Technology is tapped.
        Activity tracks = start(new Intent(RuntimeEnvironment.getApplication(), MenuActivity.class).putExtra("menuId", 9));
        PresentationDownloadTest.settle(() -> clickRow(tracks, "Technology", false));
        assertTrue(texts(tracks).toString(), texts(tracks).contains("Leadership"));
        assertTrue(clickRow(tracks, "Technology", true));

        List<String> shown = PresentationDownloadTest.listed(
                (PresentationSearchActivity) PresentationDownloadTest.open(shadowOf(tracks).getNextStartedActivity()));
        assertTrue(shown.toString(), shown.contains("Data in Practice"));
        assertFalse(shown.toString(), shown.contains("Closing Panel"));
    }

    @Test
    public void coursesListTheirPresentations() {
        // menuId 10 opens the course list. Foundations must list Closing Panel and not Data in
        // Practice, the reverse of the Technology track.
        Activity courses = start(new Intent(RuntimeEnvironment.getApplication(), MenuActivity.class).putExtra("menuId", 10));
        PresentationDownloadTest.settle(() -> clickRow(courses, "Foundations", false));
        assertTrue(texts(courses).toString(), texts(courses).contains("Workshops"));
        assertTrue(clickRow(courses, "Foundations", true));

        List<String> shown = PresentationDownloadTest.listed(
                (PresentationSearchActivity) PresentationDownloadTest.open(shadowOf(courses).getNextStartedActivity()));
        assertTrue(shown.toString(), shown.contains("Closing Panel"));
        assertFalse(shown.toString(), shown.contains("Data in Practice"));
    }

    /**
     * Loads the class named by the Intent's component by reflection, checks it extends Activity,
     * and runs it through setup(). An unknown class becomes IllegalStateException, and a class
     * that is not an Activity makes asSubclass throw ClassCastException. The Intent must name an
     * explicit component.
     */
    private static Activity start(Intent intent) {
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private static List<String> texts(Activity screen) {
        // Reads from the window's decor view, so every view in the activity's window is searched,
        // not only the content layout.
        return Screens.texts(screen.getWindow().getDecorView());
    }

    /** Finds the list row whose text contains the given text; taps it when asked. */
    private static boolean clickRow(Activity screen, String text, boolean tap) {
        // find returns the first TextView, in depth-first order, whose text contains the given
        // text; the match is case-sensitive.
        View found = find(screen.getWindow().getDecorView(), text);
        // Climbs until found is the row itself, a direct child of a RecyclerView or AdapterView.
        // If the climb reaches a parent that is not a View, found becomes null, so a match outside
        // any list counts as not found.
        while (found != null && !(found.getParent() instanceof RecyclerView)
                && !(found.getParent() instanceof AdapterView)) {
            found = found.getParent() instanceof View ? (View) found.getParent() : null;
        }
        if (found != null && tap) {
            // AdapterView rows are tapped through performItemClick with their position and id, so
            // the list's item listener fires. RecyclerView rows get performClick on the row view.
            if (found.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) found.getParent();
                int position = list.getPositionForView(found);
                list.performItemClick(found, position, list.getItemIdAtPosition(position));
            } else {
                found.performClick();
            }
        }
        return found != null;
    }

    /**
     * Depth-first search for the first TextView whose text contains the string. Unlike
     * SpeakerJobsTest.find it does not check isShown, so views that are not shown can match too.
     */
    private static View find(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View v = find(((ViewGroup) view).getChildAt(i), text);
                if (v != null) return v;
            }
        }
        return null;
    }
}
