/*
 * Robolectric tests that walk the container screens end to end: opening collection 3001 from My
 * Events, the tile wall's tiles, the bucket list and the event search, the container list, and the
 * container download started from the settings screen. Most tests first download container data
 * with ContainerInfoFetcher, then build each screen with Robolectric and read what the previous
 * screen started from the shadow's queue of started activities. Screen texts are read only after
 * tall has laid a view out, since a list that was never laid out holds no rows. The helpers await,
 * shown, tapRow and tall wrap the waiting, reading and tapping steps the tests share.
 */
package com.velnevio.mydefaultpname.container;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.velnevio.mydefaultpname.BucketListActivity;
import com.velnevio.mydefaultpname.ContainerLoadActivity;
import com.velnevio.mydefaultpname.ContainerSearchActivity;
import com.velnevio.mydefaultpname.ContainerSelectActivity;
import com.velnevio.mydefaultpname.DefaultValues;
import com.velnevio.mydefaultpname.account.Screens;
import com.velnevio.mydefaultpname.database.QueryParams;
import com.velnevio.mydefaultpname.images.ImageLoaderFactory;
import com.velnevio.mydefaultpname.janus.EventIdRecord;
import com.velnevio.mydefaultpname.janus.EventIdStore;
import com.velnevio.mydefaultpname.janus.JanusDownloadService;
import com.velnevio.mydefaultpname.janus.JanusLoadActivity;
import com.velnevio.mydefaultpname.settings.SettingsActivity;
import com.velnevio.mydefaultpname.settings.SettingsInfo;
import com.velnevio.mydefaultpname.settings.SettingsInfoRepository;
import com.velnevio.stsevents.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/**
 * The container's own homes against the stand-in: the collection 3001 (its tile wall), its buckets and its event
 * search, and the container download from the container settings.
 */
@RunWith(RobolectricTestRunner.class)
public class ContainerHomesTest {
    /**
     * The Robolectric application every test shares; it backs the stores, WorkManager and the
     * started-activity queue read through shadowOf(app).
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Runs before each test on Robolectric's main thread, so the first ImageLoaderFactory.forType
     * call happens there before any screen is built.
     */
    @Before
    public void imageLoadersMadeOnTheMainThread() {
        ImageLoaderFactory.forType(0);
    }

    @Test
    public void aCollectionUnderMyEventsOpensItsOwnTileWall() throws Exception {
        // The download service is run directly so that its container work exists; the next line
        // waits for that work under the unique name containerWork.
        Screens.runService(new Intent(app, JanusDownloadService.class));
        // The list download's own container work (11766) is done before the user taps.
        await(() -> finished("containerWork"));
        // An event the user has logged in to, as the login stores it.
        EventIdRecord record = new EventIdRecord();
        record.setEventId("2001");
        new EventIdStore(app).insert(record);
        JanusLoadActivity picker = Robolectric.buildActivity(JanusLoadActivity.class).setup().get();
        android.view.ViewGroup buttons = picker.findViewById(R.id.secondary_menu_icons);
        // The My Events button is found only by its position as the third child of the icon row,
        // so reordering those icons makes this tap hit another button.
        buttons.getChildAt(2).performClick(); // My Events
        View root = picker.getWindow().getDecorView();
        // Waits until the My Events list shows a Collection row before tapping it.
        Screens.settle(() -> Screens.texts(root).contains("Collection"));

        Screens.tap(root, "Collection");
        Intent[] next = new Intent[1];
        // The one-slot array lets the lambda keep the intent; getNextStartedActivity removes the
        // intent it returns, so the check on next[0] keeps the first one found instead of polling
        // again and getting null.
        await(() -> next[0] != null || (next[0] = shadowOf(app).getNextStartedActivity()) != null);

        assertEquals(ContainerTileWallActivity.class.getName(), next[0].getComponent().getClassName());
        assertEquals("3001", next[0].getStringExtra("containerEventIdExtra"));
        // The default 2 differs from the expected 0, so this passes only if the tap stored
        // loadedContainerType as 0.
        assertEquals(0, DefaultValues.getIntPref("loadedContainerType", 2));
        Activity wall = Robolectric.buildActivity(ContainerTileWallActivity.class, next[0]).setup().get();
        List<String> tiles = Screens.texts(wall.findViewById(R.id.brickwall));
        // containsAll ignores order and extra tiles; on failure the message prints every tile
        // text.
        assertTrue(tiles.toString(), tiles.containsAll(List.of("All Series", "Expos", "About", "Summit")));
    }

    @Test
    public void theTilesOpenTheBucketsTheFilteredSearchAndTheWebPage() {
        // The container is downloaded before the wall is built, and assertTrue stops the test at
        // once if download returns false.
        assertTrue(new ContainerInfoFetcher("3001").download());
        Activity wall = Robolectric.buildActivity(ContainerTileWallActivity.class, new Intent()
                .putExtra("containerEventIdExtra", "3001").putExtra("hasBuckets", true)).setup().get();
        View tiles = wall.findViewById(R.id.brickwall);

        // Each tap is followed at once by getNextStartedActivity, which takes the oldest started
        // intent off the queue, so reading in tap order pairs each intent with its tile.
        Screens.tap(tiles, "All Series");
        assertEquals(BucketListActivity.class.getName(), shadowOf(wall).getNextStartedActivity().getComponent().getClassName());
        Screens.tap(tiles, "Expos");
        assertEquals("expo", shadowOf(wall).getNextStartedActivity().getStringExtra("eventFilterCodeExtra"));
        Screens.tap(tiles, "About");
        Intent page = shadowOf(wall).getNextStartedActivity();
        assertEquals(ContainerWebviewActivity.class.getName(), page.getComponent().getClassName());
        // The About intent is used to build the web page screen so the URL its WebView loaded can
        // be read back through the shadow.
        ContainerWebviewActivity web = Robolectric.buildActivity(ContainerWebviewActivity.class, page).setup().get();
        assertEquals("https://www.eventapp.example/collection/about.html",
                shadowOf((android.webkit.WebView) web.findViewById(R.id.social_webview)).getLastLoadedUrl());
    }

    @Test
    public void theBucketsListTheirEventsAndTheOtherEventsBucketHoldsThoseWithoutOne() {
        assertTrue(new ContainerInfoFetcher("3001").download());
        BucketListActivity buckets = Robolectric.buildActivity(BucketListActivity.class).setup().get();
        View list = buckets.getWindow().getDecorView();
        // Lays the list out tall before each read so rows down to Other Events exist as child
        // views.
        Screens.settle(() -> Screens.texts(tall(list)).contains("Other Events"));
        assertTrue(Screens.texts(list).toString(), Screens.texts(list).contains("Summits"));

        // Other Events must list Second Expo 2026 but not Sample Summit 2026, which the Summits
        // bucket below holds.
        tapRow(buckets, "Other Events");
        Intent other = shadowOf(buckets).getNextStartedActivity();
        assertEquals("Other Events", other.getStringExtra("bucketExtra"));
        List<String> shown = shown(Robolectric.buildActivity(ContainerSearchActivity.class, other).setup().get());
        assertTrue(shown.toString(), has(shown, "Second Expo 2026") && !has(shown, "Sample Summit 2026"));

        // The Summits bucket is opened straight from an intent carrying bucketExtra, without
        // tapping its row.
        shown = shown(Robolectric.buildActivity(ContainerSearchActivity.class,
                new Intent().putExtra("bucketExtra", "Summits")).setup().get());
        assertTrue(shown.toString(), has(shown, "Sample Summit 2026") && !has(shown, "Second Expo 2026"));
    }

    @Test
    public void theSearchFiltersByCodeAndByYearAndATapLoadsTheEvent() {
        assertTrue(new ContainerInfoFetcher("3001").download());
        // This screen stays open until the end of the test, where a tap on its row loads event
        // 2002.
        ContainerSearchActivity expos = Robolectric.buildActivity(ContainerSearchActivity.class,
                new Intent().putExtra("eventFilterCodeExtra", "expo")).setup().get();
        List<String> shown = shown(expos);
        assertTrue(shown.toString(), has(shown, "Second Expo 2026") && !has(shown, "Sample Summit 2026"));

        ContainerSearchActivity search = Robolectric.buildActivity(ContainerSearchActivity.class,
                new Intent().putExtra("containerEventIdExtra", "3001")).setup().get();
        View root = search.getWindow().getDecorView();
        shown = shown(search);
        assertTrue(shown.toString(), has(shown, "Sample Summit 2026") && has(shown, "Second Expo 2026"));
        // Switching to By Year replaces the event rows with year rows, so Sample Summit 2026 must
        // vanish until the 2026 row is opened.
        Screens.tap(root, "By Year");
        Screens.settle(() -> Screens.texts(tall(root)).contains("2026"));
        assertTrue(Screens.texts(root).toString(), !has(Screens.texts(root), "Sample Summit 2026"));
        tapRow(search, "2026");
        Screens.settle(() -> has(Screens.texts(tall(root)), "Sample Summit 2026"));
        search.onBackPressed(); // back to the years, not out of the screen
        Screens.settle(() -> Screens.texts(tall(root)).contains("2026"));
        // isFinishing being false shows the back press was handled inside the screen.
        assertTrue(Screens.texts(root).contains("2026") && !search.isFinishing());

        // The expos screen built earlier is still alive, so its list can still be tapped after the
        // other search screen's checks.
        tapRow(expos, "Second Expo 2026");
        assertTrue(shadowOf(expos).getNextStartedActivity() != null);
        // The tap stores the chosen event's id, 2002, as the current user's loadedEventID.
        assertEquals("2002", DefaultValues.currentUserValue("loadedEventID"));
    }

    @Test
    public void updatingTheEventListInTheContainerSettingsDownloadsTheContainer() {
        new SettingsInfoRepository(app).create(new SettingsInfo()); // as the app's start stores them
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class,
                new Intent().putExtra("settingsOption", 1)).setup().get();
        View rows = settings.findViewById(R.id.recycler_list);
        Screens.settle(() -> Screens.texts(rows).contains(settings.getString(R.string.update_event_list)));
        // measure(0, 0) passes UNSPECIFIED specs; the fixed 1080 by 4000 layout then gives the
        // list room to place the update row before it is tapped.
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 4000);
        // No container 11766 is stored yet, so finding it afterwards proves the tap downloaded it.
        assertNull(new ContainerInfoStore(app).findFirst(new QueryParams().addEqualFilter("containerEventId", "11766")));

        Screens.tap(rows, settings.getString(R.string.update_event_list));
        // The tap shows a fragment tagged dialog; the service it started is then run by hand, and
        // the test waits for that fragment to be removed.
        assertTrue(settings.getSupportFragmentManager().findFragmentByTag("dialog") != null);
        Screens.runStarted(ContainerDownloadService.class);
        Screens.settle(() -> settings.getSupportFragmentManager().findFragmentByTag("dialog") == null);

        assertNull(settings.getSupportFragmentManager().findFragmentByTag("dialog"));
        assertEquals("Sample Events", new ContainerInfoStore(app).findFirst(
                new QueryParams().addEqualFilter("containerEventId", "11766")).getTitle());
    }

    @Test
    public void theContainerListNamesTheStoredContainersAndARowReopensTheContainer() {
        // Nothing in the app starts this screen; it lists the first stored container's list.
        assertTrue(new ContainerInfoFetcher("11766").download());
        ContainerSelectActivity select = Robolectric.buildActivity(ContainerSelectActivity.class).setup().get();
        View root = select.getWindow().getDecorView();
        Screens.settle(() -> Screens.texts(tall(root)).contains("Sample Collection"));
        assertTrue(Screens.texts(root).contains("Sample Events"));

        // Tapping the Sample Collection row starts ContainerLoadActivity; the next test carries
        // that intent on to the tile wall.
        tapRow(select, "Sample Collection");
        assertEquals(ContainerLoadActivity.class.getName(), shadowOf(select).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aRowOfTheContainerListOpensTheContainerItNames() {
        assertTrue(new ContainerInfoFetcher("11766").download());
        ContainerSelectActivity select = Robolectric.buildActivity(ContainerSelectActivity.class).setup().get();
        Screens.settle(() -> Screens.texts(tall(select.getWindow().getDecorView())).contains("Sample Collection"));
        tapRow(select, "Sample Collection");
        // Storage permissions are granted before the load screen is built from the intent the row
        // tap started.
        shadowOf(app).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE);
        Robolectric.buildActivity(ContainerLoadActivity.class, shadowOf(select).getNextStartedActivity()).setup();

        Intent[] next = new Intent[1];
        // The tile wall's intent is polled with await as in the first test, keeping the first
        // intent found.
        await(() -> next[0] != null || (next[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertEquals(ContainerTileWallActivity.class.getName(), next[0].getComponent().getClassName());
        assertEquals("3001", next[0].getStringExtra("containerEventIdExtra"));
    }

    /** Waits longer than Screens.settle for the container work (a minute at most). */
    private static void await(java.util.function.BooleanSupplier done) {
        // Runs up to three rounds of Screens.settle and stops as soon as done holds; if it never
        // holds, the method just returns and the caller's next assertion fails.
        for (int i = 0; i < 3 && !done.getAsBoolean(); i++) Screens.settle(done);
    }

    /** The search's rows once its first search has run. */
    private static List<String> shown(Activity search) {
        View root = search.getWindow().getDecorView();
        // A text ending in 2026 is taken as the sign that the first search has filled its rows,
        // since every event name used here ends with that year.
        Screens.settle(() -> Screens.texts(tall(root)).stream().anyMatch(t -> t.endsWith("2026")));
        return Screens.texts(root);
    }

    /** A row showing the name as it is (bold, with no markup). */
    private static boolean has(List<String> texts, String name) {
        // Only exact equality counts, so has(["Second Expo 2026"], "Second Expo") is false and a
        // row with extra text around the name does not match.
        return texts.stream().anyMatch(t -> t.equals(name));
    }

    /** Taps the list row that shows the text, as the list does. */
    private static void tapRow(Activity screen, String text) {
        ListView list = screen.findViewById(android.R.id.list);
        // Laying the list out first makes its rows exist as children to search.
        tall(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (has(Screens.texts(list.getChildAt(i)), text)) {
                // Children hold only the visible rows, so the adapter position is the first
                // visible position plus the child index: a first visible position of 3 and child 1
                // give position 4.
                int position = list.getFirstVisiblePosition() + i;
                // performItemClick calls the list's item click listener as a real tap on that row
                // would.
                list.performItemClick(list.getChildAt(i), position, list.getItemIdAtPosition(position));
                return;
            }
        }
        // The failure message lists every text in the list, to show what was there instead.
        throw new AssertionError("no row " + text + " in " + Screens.texts(list));
    }

    /** Lays the screen out tall enough for all its rows. */
    private static View tall(View root) {
        // EXACTLY specs of 1080 by 4000 force that size whatever the view asks for, so a list gets
        // room to create rows for all its items.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 4000);
        return root;
    }

    private boolean finished(String work) {
        try {
            List<WorkInfo> works = WorkManager.getInstance(app).getWorkInfosForUniqueWork(work).get();
            // Reads the first WorkInfo of the unique work; an empty list, meaning nothing was
            // enqueued under that name, counts as not finished, and any failure of get() returns
            // false so await keeps waiting.
            return !works.isEmpty() && works.get(0).getState().isFinished();
        } catch (Exception e) {
            return false;
        }
    }
}
