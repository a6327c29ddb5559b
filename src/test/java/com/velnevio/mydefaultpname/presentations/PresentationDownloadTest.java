/*
 * Checks that download type 1 of DataDownloader fills the presentation table and that
 * PresentationSearchActivity lists those rows under search options 0, 12 and 5, and under typed
 * filter text. Each test downloads into the rows SampleEventRows writes. It then opens the screen
 * through search and open, which wait with settle until the list has an adapter, and reads the
 * rows back with listed. settle drives Robolectric's main looper itself, so results the screen
 * posts back only arrive inside it.
 */
package com.velnevio.mydefaultpname.presentations;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.velnevio.mydefaultpname.PresentationSearchActivity;
import com.velnevio.mydefaultpname.account.Screens;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.network.DataDownloader;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.List;

/** The presentations feed, downloaded by the app's own data downloader from the stand-in, and the screens that list it. */
@RunWith(RobolectricTestRunner.class)
public class PresentationDownloadTest {
    private Conference conference;

    @Before
    public void loadEvent() throws Exception {
        // Resets the database helper and writes the sample event's rows before each test, so every
        // test starts with no presentations stored.
        conference = SampleEventRows.load();
    }

    @Test
    public void presentationFeedFillsTheDatabaseAndTitleSearchListsIt() {
        // Download type 1 must report success, because every check below reads what it stored.
        assertTrue(new DataDownloader(conference).download(1));

        PresentationDao dao = new PresentationDao(RuntimeEnvironment.getApplication(), conference);
        // The feed holds three presentations, and 3002 must come back with its title.
        assertEquals(3, dao.findAll().size());
        assertEquals("Data in Practice", dao.getById("3002").getTitle());

        // Option 0 is expected to list the titles with no text typed.
        List<String> shown = listed(search(0));
        assertTrue(shown.toString(), shown.contains("Opening Keynote: The Road Ahead"));
        assertTrue(shown.toString(), shown.contains("Closing Panel"));
    }

    @Test
    public void byNumberListsEveryPresentationInNumberOrder() {
        assertTrue(new DataDownloader(conference).download(1));

        // Option 12 must list all three. indexOf gives -1 for a missing title, so keynote >= 0
        // together with the two < checks proves all three are present, in the order keynote, 3002,
        // panel.
        List<String> shown = listed(search(12));
        int keynote = shown.indexOf("Opening Keynote: The Road Ahead");
        int data = shown.indexOf("Data in Practice");
        int panel = shown.indexOf("Closing Panel");
        assertTrue(shown.toString(), keynote >= 0 && keynote < data && data < panel);
    }

    @Test
    public void happeningNowListsOnlyWhatRunsNowOrStartsWithinAQuarterHour() {
        assertTrue(new DataDownloader(conference).download(1));
        PresentationDao dao = new PresentationDao(RuntimeEnvironment.getApplication(), conference);
        // Seconds, since the stored start and end stamps are Unix seconds kept as strings.
        long now = System.currentTimeMillis() / 1000;
        PresentationData running = dao.getById("3002").getPresentationData();
        // Presentation 3002 runs from 600 s before now to 600 s after, so it is running when the
        // screen opens; the screen sees the change only after the update writes it to the
        // database.
        running.setStartUNIX(String.valueOf(now - 600));
        running.setEndUNIX(String.valueOf(now + 600));
        dao.update(running);
        PresentationData soon = dao.getById("3003").getPresentationData();
        // Presentation 3003 starts 20 * 60 = 1200 s after now, past the quarter hour the test
        // expects the screen to look ahead, so it must not be listed.
        soon.setStartUNIX(String.valueOf(now + 20 * 60));
        soon.setEndUNIX(String.valueOf(now + 80 * 60));
        dao.update(soon);

        // Option 5 must show only 3002; the keynote keeps its feed times and is expected to fall
        // outside the window.
        List<String> shown = listed(search(5));
        assertTrue(shown.toString(), shown.contains("Data in Practice"));
        assertFalse(shown.toString(), shown.contains("Closing Panel"));
        assertFalse(shown.toString(), shown.contains("Opening Keynote: The Road Ahead"));
    }

    @Test
    public void typedTextNarrowsTheTitlesToThoseMatchingInAnySearchedField() {
        assertTrue(new DataDownloader(conference).download(1));
        PresentationSearchActivity titles = search(0);
        EditText box = titles.findViewById(com.velnevio.stsevents.R.id.search_box);

        box.setText("practice");
        // The filtered list arrives through the looper, so the test waits until the panel has left
        // the list before checking.
        settle(() -> !listed(titles).contains("Closing Panel"));
        List<String> shown = listed(titles);
        assertTrue(shown.toString(), shown.contains("Data in Practice"));
        assertFalse(shown.toString(), shown.contains("Closing Panel") || shown.contains("Opening Keynote: The Road Ahead"));

        // Neither expected title contains "hall a", so their match must come from another searched
        // field, while 3002 must drop out.
        box.setText("hall a");
        settle(() -> listed(titles).contains("Closing Panel"));
        shown = listed(titles);
        assertTrue(shown.toString(), shown.contains("Opening Keynote: The Road Ahead") && shown.contains("Closing Panel"));
        assertFalse(shown.toString(), shown.contains("Data in Practice"));
    }

    /**
     * The option travels inside a nested Bundle under the "bundle" extra, keyed "searchOption".
     */
    public static PresentationSearchActivity search(int option) {
        Bundle args = new Bundle();
        args.putInt("searchOption", option);
        return open(new Intent(RuntimeEnvironment.getApplication(), PresentationSearchActivity.class)
                .putExtra("bundle", args));
    }

    /** The search screen started with the intent, once its list is filled. */
    public static PresentationSearchActivity open(Intent intent) {
        // setup() creates, starts and resumes the activity, but the list and its adapter may
        // appear only after the screen's search finishes, hence the wait.
        PresentationSearchActivity activity = Robolectric.buildActivity(PresentationSearchActivity.class, intent)
                .setup().get();
        settle(() -> activity.findViewById(android.R.id.list) != null
                && ((ListView) activity.findViewById(android.R.id.list)).getAdapter() != null);
        return activity;
    }

    /** Runs the main looper until the condition holds (background work such as the screen's search task), 10 s at most. */
    public static void settle(java.util.function.BooleanSupplier done) {
        // This is a 10 000 ms deadline; when it passes, settle returns without failing and leaves
        // the caller's assertions to report the miss.
        long end = System.currentTimeMillis() + 10000;
        do {
            // idle() runs every task queued on the main looper, including results posted back by
            // background work.
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) return;
            try {
                // A short pause lets background threads progress before the looper is drained
                // again; an interrupt ends the wait as a timeout would.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return;
            }
        } while (System.currentTimeMillis() < end);
    }

    /** The texts of the rows of presentations that the screen's list shows. */
    public static List<String> listed(PresentationSearchActivity activity) {
        ListView list = activity.findViewById(android.R.id.list);
        ListAdapter adapter = list.getAdapter();
        List<String> out = new ArrayList<>();
        // The null check makes a list without an adapter yield an empty result instead of
        // throwing.
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            Object item = adapter.getItem(i);
            // Only rows whose item is a Presentation count. getView with a null convertView builds
            // a fresh row for every position, so rows outside the screen are read too.
            if (item instanceof Presentation) out.addAll(Screens.texts(adapter.getView(i, null, list)));
        }
        return out;
    }
}
