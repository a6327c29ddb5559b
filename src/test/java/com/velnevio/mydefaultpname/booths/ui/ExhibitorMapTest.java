/*
 * Walks the exhibitor screens under Robolectric against SampleEvent's data; setUp loads it and
 * downloads its exhibitors through ExhibitorsDataLoader. Screens are reached as the app reaches
 * them: a bare home activity is handed to TileActionDispatcher or to a QR code handler, and the
 * intent that activity starts then builds the screen. The floor-map test records every URL the
 * WebView loads, checks that each javascript: call names a function defined in the page asset, and
 * calls the page's JS bridge by hand. The other tests move through the hub with tap and read
 * screen text with SpeakerJobsTest's shows.
 */
package com.velnevio.mydefaultpname.booths.ui;

import static com.velnevio.mydefaultpname.arch.data.repository.leadretrieval.LeadEvent.waitFor;
import static com.velnevio.mydefaultpname.presenters.ui.SpeakerJobsTest.shows;
import static com.velnevio.mydefaultpname.presenters.ui.SpeakerJobsTest.findText;
import static com.velnevio.mydefaultpname.presenters.ui.SpeakerJobsTest.waitSynced;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.AbsListView;

import com.velnevio.mydefaultpname.DefaultValues;
import com.velnevio.mydefaultpname.booths.ExhibitorsDataLoader;
import com.velnevio.mydefaultpname.booths.hub.ExhibitorHubActivity;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.navigation.ActivityNavigator;
import com.velnevio.mydefaultpname.sync.SyncData;
import com.velnevio.mydefaultpname.sync.SyncDataDao;
import com.velnevio.mydefaultpname.tiles.TileActionDispatcher;
import com.velnevio.stsevents.R;
import com.velnevio.stsevents.host.SampleEvent;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWebView;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** The exhibitor floor map (its page and JS bridge) and the hub's categories, in ExhibitorMapActivity. */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
@Config(shadows = ExhibitorMapTest.RecordingWebView.class)
public class ExhibitorMapTest {
    /** Robolectric's WebView, keeping every URL the app loads (the page, then its javascript: calls). */
    @Implements(WebView.class)
    public static class RecordingWebView extends ShadowWebView {
        /**
         * Filled in load order, so the page URL comes before the javascript: calls made after it.
         */
        final List<String> loaded = new ArrayList<>();

        @Implementation
        @Override
        protected void loadUrl(String url) {
            // Recorded before the call is passed on, so the shadow's own last-loaded URL is still
            // tracked.
            loaded.add(url);
            super.loadUrl(url);
        }
    }

    private Conference conference;

    @Before
    public void setUp() throws Exception {
        conference = SampleEvent.load();
        // The exhibitor data must be downloaded before any screen reads it; download reports
        // success with its boolean result.
        assertTrue(new ExhibitorsDataLoader(conference).download());
    }

    @Test
    public void theFloorMapTileShowsThePageWithTheBoothsAndATappedBoothOpensItsDetails() throws Exception {
        Activity home = Robolectric.setupActivity(Activity.class);
        // Tile action 33 is the floor-map tile. The dispatcher only starts an activity, and the
        // test builds the screen from that intent.
        new TileActionDispatcher(conference).handleAction(home, 33);
        Intent intent = shadowOf(home).getNextStartedActivity();
        ExhibitorMapActivity screen = Robolectric.buildActivity(ExhibitorMapActivity.class, intent).setup().get();

        WebView map = screen.findViewById(R.id.map);
        // Shadow.extract returns the RecordingWebView that @Config installed for this WebView.
        RecordingWebView page = (RecordingWebView) org.robolectric.shadow.api.Shadow.extract(map);
        // Polls until the map asset is the last URL the WebView loaded.
        waitFor("the map page", () -> "file:///android_asset/exhibitor_map.html".equals(page.getLastLoadedUrl()));
        page.getWebViewClient().onPageFinished(map, page.getLastLoadedUrl()); // as the WebView once the page is loaded

        String html = asset("exhibitor_map.html");
        JSONArray booths = null;
        String mapImage = null;
        for (String url : page.loaded) {
            // Splits a javascript: URL into the function name and its argument text. DOTALL lets
            // the argument span lines, and the trailing semicolon is optional.
            Matcher call = Pattern.compile("javascript:(\\w+)\\((.*)\\);?$", Pattern.DOTALL).matcher(url);
            if (!call.matches()) continue;
            // Every call the activity makes must name a function declared in the asset, so
            // renaming either side fails the test here.
            assertTrue("the page defines " + call.group(1), html.contains("function " + call.group(1) + "("));
            // loadCoords receives the JSON array written as a JS string literal. JSONTokener first
            // reads that string, and JSONArray then parses its content.
            if (call.group(1).equals("loadCoords")) booths = new JSONArray((String) new JSONTokener(call.group(2)).nextValue());
            // setMap receives the image's file URL as a string literal.
            if (call.group(1).equals("setMap")) mapImage = (String) new JSONTokener(call.group(2)).nextValue();
        }
        assertTrue(mapImage, mapImage.startsWith("file:///") && mapImage.endsWith("expohall.png"));
        // Two booths in the sample data give two coordinate objects; the first is checked field by
        // field.
        assertEquals(2, booths.length());
        JSONObject northwind = booths.getJSONObject(0);
        assertEquals("701", northwind.getString("boothId"));
        assertEquals("40", northwind.getString("topLeftX"));
        assertEquals("140", northwind.getString("bottomRightY"));
        // catName is the word booths followed by the booth's category names, separated by spaces.
        assertEquals("booths Sensors Hardware", northwind.getString("catName"));

        // the page calls back once its image is shown, then when a booth is tapped
        ExhibitorMapJsInterface bridge = (ExhibitorMapJsInterface) page.getJavascriptInterface("ExhibitorMapFunction");
        // Calls showMap as the page does once its image is shown; the map's visibility is checked
        // only after the main looper has run.
        bridge.showMap();
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, map.getVisibility());
        // Tapping booth 702 opens that exhibitor's details, recognised by its description text.
        bridge.boothSelected("702");
        String shown = shows(screen, "Ticketing and check-in.");
        assertTrue(shown, shown.contains("Harbor Systems"));
    }

    @Test
    public void theHubsCategoriesListTheExhibitorsKeywordsAndACategoryListsItsExhibitors() {
        // Starts from the hub's exhibitor list; the list shows both sample exhibitors.
        ExhibitorMapActivity screen = exhibitorList();
        String shown = shows(screen, "Northwind Labs");
        assertTrue(shown, shown.contains("Harbor Systems"));

        // The categories view lists category names and no exhibitor names.
        tap(screen, "Categories");
        shown = shows(screen, "Software");
        assertTrue(shown, shown.contains("Hardware") && shown.contains("Sensors"));
        assertFalse(shown, shown.contains("Northwind Labs"));

        // A category narrows the list to its exhibitors, and tapping one opens its details page.
        tap(screen, "Sensors");
        shown = shows(screen, "Northwind Labs");
        assertFalse(shown, shown.contains("Harbor Systems"));
        tap(screen, "Northwind Labs");
        shows(screen, "Sensor kits for venues.");
    }

    @Test
    public void openingAnExhibitorsDetailsQueuesItsImpressionAndTheSyncPushesIt() throws Exception {
        ExhibitorMapActivity screen = exhibitorList();
        shows(screen, "Harbor Systems");
        tap(screen, "Harbor Systems");
        shows(screen, "Ticketing and check-in.");

        // the app's queue sync, as its auto-sync task or a bookmark starts it
        ActivityNavigator.startSync(screen, "2001");
        // Waits until the ExhibitorImpressionsData rows are marked synced, then reads the first
        // pushed row.
        waitSynced(conference, "ExhibitorImpressionsData");
        SyncData pushed = new SyncDataDao(RuntimeEnvironment.getApplication(), conference)
                .findSynced("ExhibitorImpressionsData").get(0);
        // The post data joins its five fields with @@@.
        assertEquals("2001@@@11766@@@9702@@@EV5002@@@5002", pushed.getPostData());
    }

    /** An exhibitor whose data lists its staff (boothStaff) shows them on its page; a staff row opens that person's page. */
    @Test
    public void anExhibitorsStaffRowOpensTheStaffMembersPage() {
        ExhibitorMapActivity screen = exhibitorList();
        shows(screen, "Northwind Labs");
        tap(screen, "Northwind Labs");
        shows(screen, "Fischer, Lena");
        tap(screen, "Fischer, Lena");
        // The staff row starts ExhibitorStaffDisplayActivity, which the test builds from that
        // intent to read the person's page.
        Intent staff = shadowOf(screen).getNextStartedActivity();
        assertEquals(ExhibitorStaffDisplayActivity.class.getName(), staff.getComponent().getClassName());
        ExhibitorStaffDisplayActivity page = Robolectric.buildActivity(ExhibitorStaffDisplayActivity.class, staff).setup().get();
        shows(page, "Work Phone: +33 4 72 00 00 01");
    }

    /** Opened on a scanned booth's code, then Back: the screen can go to the background and back, and its hub menu still works. */
    @Test
    public void afterBackFromAScannedBoothTheScreenSurvivesTheBackgroundAndItsHubMenuOpensTheList() {
        Activity home = Robolectric.setupActivity(Activity.class);
        String code = "https://www.eventapp.example/booth?boothid=702";
        // The handler for a booth code starts the exhibitor screen on booth 702's details; the
        // screen is built from the intent it started.
        DefaultValues.createQrCodeHandler(code).handle(home, code, conference);
        ActivityController<ExhibitorMapActivity> controller = Robolectric.buildActivity(ExhibitorMapActivity.class,
                shadowOf(home).getNextStartedActivity()).setup();
        ExhibitorMapActivity screen = controller.get();
        shows(screen, "Ticketing and check-in.");
        // Back leaves the details for the hub rather than closing the screen, which the later tap
        // depends on.
        screen.onBackPressed();
        // Sends the same activity to the background, saves its state and brings it back without
        // recreating it, so this instance must still respond to taps.
        controller.pause().stop().saveInstanceState(new Bundle()).restart().resume();
        tap(screen, "Exhibitor List");
        String shown = shows(screen, "Northwind Labs");
        assertTrue(shown, shown.contains("Harbor Systems"));
    }

    /** The hub as a screen of its own: its footer holds the ExpoHub menu's buttons. */
    @Test
    public void theHubScreenShowsTheExpoHubButtonsInItsFooter() {
        // Built with no intent, as a screen of its own.
        ExhibitorHubActivity hub = Robolectric.buildActivity(ExhibitorHubActivity.class).setup().get();
        String shown = shows(hub, "Exhibitor List");
        assertTrue(shown, shown.contains("Expo Hall") && shown.contains("Categories"));
    }

    /** The hub that the home's Exhibitors tile (action 3) opens, on its Exhibitor List. */
    private ExhibitorMapActivity exhibitorList() {
        // Tile action 3 is the Exhibitors tile. The hub's first view shows opening hours, and the
        // test waits for that text before tapping Exhibitor List.
        Activity home = Robolectric.setupActivity(Activity.class);
        new TileActionDispatcher(conference).handleAction(home, 3);
        ExhibitorMapActivity screen = Robolectric.buildActivity(ExhibitorMapActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        shows(screen, "Mon-Tue 9:00-17:00");
        tap(screen, "Exhibitor List");
        return screen;
    }

    /** Taps the row or button showing the text, as a user would. */
    private static void tap(Activity screen, String text) {
        // Finds the view showing the text in the whole window, then climbs its parents to the
        // first one that has a click listener or is a direct child of a list.
        View view = findText(screen.getWindow().getDecorView(), text);
        assertTrue(text, view != null);
        while (!view.hasOnClickListeners() && !(view.getParent() instanceof AbsListView)) view = (View) view.getParent();
        // List rows go through performItemClick, so the list's item listener runs; any other view
        // is clicked directly.
        if (view.getParent() instanceof AbsListView) {
            AbsListView list = (AbsListView) view.getParent();
            // Position and item ID are taken from the list itself, so the item listener gets the
            // same arguments as a real tap.
            int position = list.getPositionForView(view);
            list.performItemClick(view, position, list.getItemIdAtPosition(position));
        } else {
            view.performClick();
        }
        // Runs work posted to the main thread, so the next shows sees the screen after the tap.
        ShadowLooper.idleMainLooper();
    }

    /**
     * Reads a bundled asset as UTF-8 text; try-with-resources closes the stream.
     */
    private static String asset(String name) throws Exception {
        try (InputStream in = RuntimeEnvironment.getApplication().getAssets().open(name)) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
