/*
 * Robolectric tests for the speaker screens and their sync. Each test stores the sample account,
 * app and config rows through sampleEvent and runs SpeakerSyncTask; the bios test also runs the
 * presentation and schedule tasks. It then opens a speaker screen and checks its visible texts or
 * the presenter rows. The public static helpers drive the main looper in 100 ms steps, with 50 ms
 * sleeps for background threads, for at most 100 rounds. They search the view tree only for shown
 * TextViews and fail the test when the awaited text or record never appears.
 */
package com.velnevio.mydefaultpname.presenters.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.account.AccountDao;
import com.velnevio.mydefaultpname.account.AccountDetails;
import com.velnevio.mydefaultpname.apps.AppInfoDao;
import com.velnevio.mydefaultpname.config.ConfigInfoDao;
import com.velnevio.mydefaultpname.sync.SyncDataDao;
import com.velnevio.mydefaultpname.apps.AppInfo;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.config.ConfigInfo;
import com.velnevio.mydefaultpname.presenters.PresenterDao;
import com.velnevio.mydefaultpname.presenters.PresenterData;
import com.velnevio.mydefaultpname.presenters.SpeakerSyncTask;
import com.velnevio.mydefaultpname.utils.ShareUtils;
import com.velnevio.stsevents.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/**
 * ConscryptMode OFF stops Robolectric from installing its Conscrypt security provider for this
 * class.
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class SpeakerJobsTest {
    private Conference conference;

    @Before
    public void setUp() {
        conference = sampleEvent();
    }

    /** The sample event (2001, container 11766) as the app's current event, with the config flags this part reads. */
    public static Conference sampleEvent() {
        // Turns the checked SQLException into AssertionError, so @Before methods and other callers
        // need no throws clause.
        try {
            return sampleEventRows();
        } catch (java.sql.SQLException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Builds one AccountDetails, one AppInfo and one ConfigInfo, all keyed to event 2001 and
     * client 11766. Each is inserted through its DAO and also set as the application's current
     * account, app and config. The Conference wraps the same three objects plus the settings
     * ShareUtils loads.
     */
    private static Conference sampleEventRows() throws java.sql.SQLException {
        AccountDetails account = new AccountDetails();
        account.setAppEventID("2001");
        account.setAppClientID("11766");
        account.setAccountEventID("2001");
        account.setAccountClientID("11766");
        account.setAccountID("1");
        AppInfo app = new AppInfo();
        app.setEventID("2001");
        app.setClientID("11766");
        app.setServerUrl("https://www.eventapp.example");
        ConfigInfo config = new ConfigInfo();
        config.setAppEventID("2001");
        config.setAppClientID("11766");
        config.setHasPresentations("1");
        config.setEventJson("{}");
        config.setLabelSearchBySpeaker("Speakers");
        config.setHasExhibitors("1");
        config.setHasPosters("1");
        config.setPosterEventId("2001");
        config.setPosterClientId("11766");
        config.setSearch("0");
        // Posters and Speakers joined by @@@, the same separator ScavengerHuntTest uses in
        // tasksText.
        config.setLabels("Posters@@@Speakers");
        config.setPrivateBuildCode("");
        config.setSlideFmt("3");
        config.setSlideURL("https://www.eventapp.example/slides/2001");
        config.setWhosWhoMode("1");
        config.setWhosWhoURL("https://www.eventapp.example/app/whoswho/whoswho2001.xml");
        config.setWhosWhoLabel("Who's Who");
        config.setTeamMemberZip("https://www.eventapp.example/app/team/teamMembers2001.zip");
        config.setTeamMemberLabel("Team");
        config.setPosterLocationURL("https://www.eventapp.example/app/posters/audio");
        config.setPosterPresenterZip("https://www.eventapp.example/app/posters/posterPresenters2001.zip");
        new AccountDao(RuntimeEnvironment.getApplication()).insert(account);
        new AppInfoDao(RuntimeEnvironment.getApplication()).insert(app);
        new ConfigInfoDao(RuntimeEnvironment.getApplication()).insert(config);
        EventScribeApplication.setAccountDetails(account);
        EventScribeApplication.setAppInfo(app);
        EventScribeApplication.setConfigInfo(config);
        return new Conference(account, config, app, ShareUtils.loadSettings(RuntimeEnvironment.getApplication()));
    }

    @Test
    public void speakersAreDownloadedStoredAndListed() {
        // The download must store exactly 2 presenters, and the search screen must then list both
        // in Last, First form.
        assertTrue(new SpeakerSyncTask(conference).download());
        List<PresenterData> stored = new PresenterDao(RuntimeEnvironment.getApplication(), conference).findAll();
        assertEquals(2, stored.size());

        Activity screen = Robolectric.setupActivity(PresenterSearchActivity.class);
        String shown = shows(screen, "Moreau, Ada");
        assertTrue(shown, shown.contains("Keller, Bram"));
    }

    @Test
    public void browsingSpeakersOpensTheTappedSpeakersDetails() {
        assertTrue(new SpeakerSyncTask(conference).download());
        Activity browse = Robolectric.setupActivity(BrowsePresentationSpeakersActivity.class);
        // Waits for the list before tapping, because tapOpens asserts at once that the text is
        // present and does not wait.
        shows(browse, "Keller, Bram");

        Activity details = tapOpens(browse, "Moreau, Ada");
        assertTrue(details instanceof PresenterDetailsActivity);
        String shown = shows(details, "Ada studies sensor networks.");
        assertTrue(shown, shown.contains("Northwind Labs"));
    }

    @Test
    public void aNotesSearchDoesNotNarrowTheListOnceTheSearchIsCleared() {
        assertTrue(new SpeakerSyncTask(conference).download());
        PresenterDao presenters = new PresenterDao(RuntimeEnvironment.getApplication(), conference);
        // The presenter the test calls ada gets notes, so a notes filter could match only that
        // row.
        PresenterData ada = presenters.findById("501");
        ada.setNotes("Ask about sensors");
        presenters.update(ada);
        Activity browse = Robolectric.setupActivity(BrowsePresentationSpeakersActivity.class);
        shows(browse, "Keller, Bram");

        android.widget.EditText box = browse.findViewById(R.id.search_box);
        box.setText("has"); // a prefix of the notes search term
        // Polls up to 100 rounds of 100 ms until Keller, Bram disappears, meaning the typed filter
        // has narrowed the list. The loop has no assertion and simply ends if that never happens.
        for (int i = 0; i < 100 && texts(browse.getWindow().getDecorView()).toString().contains("Keller, Bram"); i++) {
            ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
        }
        // Clearing the box must bring back both presenters; shows waits for Keller and the texts
        // must also hold Moreau.
        box.setText("");
        String shown = shows(browse, "Keller, Bram");
        assertTrue(shown, shown.contains("Moreau, Ada"));
    }

    @Test
    public void aPresentationsSpeakerBiosShowItsSpeakers() {
        // The bios screen needs presentations, schedule and speakers all stored first, so all
        // three tasks must succeed.
        assertTrue(new com.velnevio.mydefaultpname.presentations.PresentationZipTask(conference).download());
        assertTrue(new com.velnevio.mydefaultpname.schedules.ScheduleSyncTask(conference).download());
        assertTrue(new SpeakerSyncTask(conference).download());

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PresentationSpeakerBiosActivity.class)
                .putExtra("presentationId", "3002");
        Activity bios = Robolectric.buildActivity(PresentationSpeakerBiosActivity.class, intent).setup().get();
        // For presentation 3002 the bios must show Bram and no text containing Ada.
        String shown = shows(bios, "Bram");
        assertTrue(shown, !shown.contains("Ada"));
    }

    @Test
    public void aBookmarkedSpeakerIsPushedAndComesBackWithTheNextPull() throws Exception {
        assertTrue(new SpeakerSyncTask(conference).download());
        Activity screen = Robolectric.setupActivity(PresenterSearchActivity.class);
        shows(screen, "Keller, Bram");
        // Taps row_bookmarked_iv inside Keller's row; the DAO must then read bookmarked 1 for
        // presenter 502.
        tapIn(screen, "Keller, Bram", R.id.row_bookmarked_iv);
        PresenterDao presenters = new PresenterDao(RuntimeEnvironment.getApplication(), conference);
        assertEquals("1", presenters.findById("502").getBookmarked());
        // The bookmark must have been sent before the stored presenters are cleared below.
        waitSynced(conference, "PresenterData");

        // Called with an empty list before a second download. Afterwards 502 must read 1 again and
        // 501 read 0, so the bookmark comes back with the pull while the untouched presenter stays
        // 0.
        presenters.deleteMissing(new ArrayList<>());
        assertTrue(new SpeakerSyncTask(conference).download());
        assertEquals("1", presenters.findById("502").getBookmarked());
        assertEquals("0", presenters.findById("501").getBookmarked());
    }

    /** Lets the screen's background work and main looper run until it shows the text (or 10 s); returns its texts. */
    public static String shows(Activity screen, String text) {
        // shown starts empty, so the loop runs at least once. Each round idles the looper,
        // re-reads every shown text, and sleeps only while the text is missing. After 100 rounds
        // the assertion fails with the last texts as its message.
        String shown = "";
        for (int i = 0; i < 100 && !shown.contains(text); i++) {
            ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
            shown = texts(screen.getWindow().getDecorView()).toString();
            if (!shown.contains(text)) {
                try {
                    Thread.sleep(50);
                } catch (InterruptedException e) {
                    throw new AssertionError(e);
                }
            }
        }
        assertTrue(shown, shown.contains(text));
        return shown;
    }

    /** Taps the view with that id in the row showing the text. */
    public static void tapIn(Activity screen, String text, int id) {
        // Takes the first shown match and asserts it exists. It then climbs to the direct child of
        // the nearest RecyclerView or AbsListView, so findViewById searches the whole row; the id
        // must lie in that same row.
        View row = find(screen.getWindow().getDecorView(), text);
        assertTrue(text, row != null);
        while (!(row.getParent() instanceof androidx.recyclerview.widget.RecyclerView) && !(row.getParent() instanceof AbsListView)) {
            row = (View) row.getParent();
        }
        row.findViewById(id).performClick();
        // Runs work posted by the click before the caller reads the DAO.
        ShadowLooper.idleMainLooper();
    }

    /** Waits (10 s at most) until the app's sync has sent a record of that type to the stand-in. */
    public static void waitSynced(Conference conference, String dataType) throws java.sql.SQLException {
        // dataType is matched by findSynced as a string, for example PresenterData in the bookmark
        // test. Each round idles the looper 100 ms and sleeps 50 ms, and the final check asserts
        // the list is not empty.
        SyncDataDao sync = new SyncDataDao(RuntimeEnvironment.getApplication(), conference);
        for (int i = 0; i < 100 && sync.findSynced(dataType).isEmpty(); i++) {
            ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue(dataType + " sent", !sync.findSynced(dataType).isEmpty());
    }

    /** Taps the row or button showing the text, as a user would, and starts the screen that the tap opens. */
    public static Activity tapOpens(Activity screen, String text) {
        // Asserts a shown match exists, listing every text if not. It then climbs to the first
        // view with a click listener, a direct child of a RecyclerView or AbsListView, or a view
        // whose parent is not a View.
        View view = find(screen.getWindow().getDecorView(), text);
        assertTrue(text + " in " + texts(screen.getWindow().getDecorView()), view != null);
        while (!view.hasOnClickListeners() && view.getParent() instanceof View
                && !(view.getParent() instanceof androidx.recyclerview.widget.RecyclerView)
                && !(view.getParent() instanceof AbsListView)) {
            view = (View) view.getParent();
        }
        // List rows go through performItemClick with their position and id so the item listener
        // fires; any other view gets performClick.
        if (view.getParent() instanceof AbsListView) {
            AbsListView list = (AbsListView) view.getParent();
            int position = list.getPositionForView(view);
            list.performItemClick(view, position, list.getItemIdAtPosition(position));
        } else {
            view.performClick();
        }
        ShadowLooper.idleMainLooper();
        // If the tap started nothing, the test fails here. Otherwise the named class is built
        // through setup(), and an unknown class name becomes AssertionError.
        Intent next = Shadows.shadowOf(screen).getNextStartedActivity();
        assertTrue("a screen started by tapping " + text, next != null);
        try {
            return Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class),
                    next).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Public entry to find, so callers get the same shown-only, first-match search.
     */
    public static View findText(View root, String text) {
        return find(root, text);
    }

    private static View find(View view, String text) {
        // isShown requires the view and every ancestor to be visible and attached, so text in
        // hidden rows is skipped. The first match in depth-first order wins.
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().toString().contains(text)) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        // Adds a TextView's text only when shown. Children are walked in order, so the list
        // follows depth-first view order.
        if (view instanceof TextView && view.isShown()) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out;
    }
}
