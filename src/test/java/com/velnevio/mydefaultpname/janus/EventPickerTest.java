/*
 * Exercises the container's event picker once the container's event list is downloaded: listing
 * the events, the settings' refresh and update, searching stored events, unlock codes, scanned
 * codes, a load that fails offline, picking an event, and the countries work run at application
 * start. Background work posts to the paused main looper, so most tests poll by sleeping 200 ms,
 * advancing the looper by the same 200 ms and checking again until a deadline. The private helpers
 * at the end do this polling, and each one returns whatever it has at the deadline, leaving the
 * failure to the caller's assertion.
 */
package com.velnevio.mydefaultpname.janus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import android.content.Context;
import android.net.ConnectivityManager;

import androidx.work.Data;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.velnevio.mydefaultpname.DefaultValues;
import com.velnevio.mydefaultpname.ProfileLocations;
import com.velnevio.mydefaultpname.account.Screens;
import com.velnevio.mydefaultpname.activities.DelegatedActivity;
import com.velnevio.mydefaultpname.container.ContainerWorkService;
import com.velnevio.mydefaultpname.events.BadgeClickEvent;
import com.velnevio.mydefaultpname.apps.AppInfo;
import com.velnevio.mydefaultpname.apps.AppInfoDao;
import com.velnevio.mydefaultpname.database.QueryParams;
import com.velnevio.mydefaultpname.janus.apps.JanusAppDao;
import com.velnevio.mydefaultpname.janus.apps.JanusAppsFetchTask;
import com.velnevio.mydefaultpname.janus.apps.JanusAppData;
import com.velnevio.mydefaultpname.janus.settings.UnlockCodePopup;
import com.velnevio.stsevents.R;
import com.velnevio.mydefaultpname.images.ImageLoaderFactory;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The container's event picker against the stand-in: its list, search, unlock code and the pick of an event. */
@RunWith(RobolectricTestRunner.class)
public class EventPickerTest {
    /**
     * The Robolectric application, on which the DAOs, services and WorkManager in every test are
     * built.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Runs before every test on the test thread, which Robolectric runs as the main thread.
     */
    @Before
    public void imageLoadersMadeOnTheMainThread() {
        // As the app's first screen does, before any worker uses them.
        ImageLoaderFactory.forType(0);
    }

    @Test
    public void thePickerListsTheContainersEventsOnceTheyAreDownloaded() throws Exception {
        ActivityController<JanusLoadActivity> picker = Robolectric.buildActivity(JanusLoadActivity.class).setup();
        // The picker starts the list download when it has never run.
        Screens.runStarted(JanusDownloadService.class);
        // Polls for up to 25 s; texts holds the last read of the screen, which the assertions
        // below use.
        List<String> texts = waitFor(picker, "Sample Summit", 25);

        assertTrue(texts.toString(), texts.contains("Second Expo"));
        assertTrue(texts.toString(), texts.contains("Find"));
        assertEquals(3, new JanusAppDao(app).findList(new QueryParams()).size()); // with the collection 3001
    }

    @Test
    public void thePickersSettingsRefreshMarksTheListStaleAndUpdateNowDownloadsIt() throws Exception {
        // Downloads the list before the picker is built, so the picker opens on a stored list.
        Screens.runService(new Intent(app, JanusDownloadService.class));
        JanusLoadActivity picker = Robolectric.buildActivity(JanusLoadActivity.class).setup().get();
        ViewGroup buttons = picker.findViewById(R.id.secondary_menu_icons);
        buttons.getChildAt(buttons.getChildCount() - 1).performClick(); // Settings, the container's last button
        // Lets the settings screen's posted work run before its buttons are looked up.
        shadowOf(Looper.getMainLooper()).idle();

        picker.findViewById(R.id.refresh).performClick();
        // A default of -1 tells an unwritten pref apart, so reading 0 shows that the refresh wrote
        // the reset time.
        assertEquals(0, DefaultValues.getCurrentUserPrefs().getLong("janusDownloadTime", -1));
        picker.findViewById(R.id.update_now).performClick();
        // Update now asks for the download service, which runs here, and the stored time is then
        // positive again.
        Screens.runStarted(JanusDownloadService.class);

        assertTrue(DefaultValues.getCurrentUserPrefs().getLong("janusDownloadTime", 0) > 0);
        assertEquals(3, new JanusAppDao(app).findList(new QueryParams()).size());
    }

    @Test
    public void theSearchMatchesAnyOfTheEventsPlacesAndNamesNewestFirst() throws Exception {
        // Calls onHandleIntent directly on this thread, so the download has finished before the
        // next line, with no started intent.
        Robolectric.buildService(JanusDownloadService.class).create().get().onHandleIntent(new Intent());
        JanusConfigManager config = new JanusConfigManager(new EventListStore(app), new LabelStore(app));
        JanusAppDao apps = new JanusAppDao(app);

        // The lists compare in order, so the expected order (2002 before 2001 for an empty search)
        // is checked along with the contents.
        assertEquals(List.of("2002", "2001"), ids(apps.findList(config.buildSearchParams(""))));
        assertEquals(List.of("2002"), ids(apps.findList(config.buildSearchParams("Riverside"))));
        assertEquals(List.of("2001"), ids(apps.findList(config.buildSearchParams("Summit"))));
        // Text that matches no event gives an empty list, not an error.
        assertEquals(List.of(), ids(apps.findList(config.buildSearchParams("Nowhere"))));
    }

    @Test
    public void anUnlockCodeLoadsItsEventAndAnUnknownOneIsToldBack() throws Exception {
        Robolectric.buildService(JanusDownloadService.class).create().get().onHandleIntent(new Intent());
        UnlockCodePopup popup = Robolectric.buildActivity(UnlockCodePopup.class,
                new Intent().putExtra("titleExtra", (CharSequence) "Unlock").putExtra("messageExtra", (CharSequence) "Code")).setup().get();
        EditText code = popup.findViewById(R.id.unlock_code);

        // With an unknown code the popup stays open and repeats the entered code in its message.
        code.setText("WRONG");
        popup.findViewById(R.id.continue_tv).performClick();
        assertTrue(((TextView) popup.findViewById(R.id.message_tv)).getText().toString().contains("WRONG"));

        code.setText("EXPO");
        popup.findViewById(R.id.continue_tv).performClick();
        // A known code closes the popup at once, while the event loads in the background, so its
        // row is polled for.
        assertTrue(popup.isFinishing());
        assertEquals("Second Expo 2026", secondExpoOnceLoaded().getEventName());
    }

    @Test
    public void aScannedEventCodeLoadsItsEventAndAForeignCodeClosesTheScanner() throws Exception {
        Robolectric.buildService(JanusDownloadService.class).create().get().onHandleIntent(new Intent());
        JanusQrScannerActivity foreign = Robolectric.buildActivity(JanusQrScannerActivity.class).setup().get();
        // The code carries a Base64 value of bar-separated fields in the afp query parameter; with
        // a key that does not match, the scanner just finishes.
        foreign.handleResult(new Result("https://www.eventapp.example/code?afp=" + b64("2002|WRONGKEY|x"), null, null, BarcodeFormat.QR_CODE));
        assertTrue(foreign.isFinishing());

        JanusQrScannerActivity scanner = Robolectric.buildActivity(JanusQrScannerActivity.class).setup().get();
        // The same event with its matching key loads the event, which is then polled for.
        scanner.handleResult(new Result("https://www.eventapp.example/code?afp=" + b64("2002|KEY2002|x"), null, null, BarcodeFormat.QR_CODE));
        assertEquals("Second Expo 2026", secondExpoOnceLoaded().getEventName());
    }

    @Test
    public void anEventThatCannotBeLoadedOfflineIsNamedToTheUser() throws Exception {
        // Fetches the container's list while the network is still up, then clears the active
        // network so that the work cannot download the event.
        new JanusAppsFetchTask("11766").download();
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        Told told = new Told();
        EventBus.getDefault().register(told);

        WorkManager.getInstance(app).enqueue(new OneTimeWorkRequest.Builder(ContainerWorkService.class)
                .setInputData(new Data.Builder().putString("containerEventIdExtra", "2002").build()).build());
        // Polls for up to 20 s. If no message arrives, message stays null and the contains call
        // fails the test.
        long end = System.currentTimeMillis() + 20000;
        while (told.message == null && System.currentTimeMillis() < end) {
            Thread.sleep(200);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        }

        assertTrue(told.message, told.message.contains("Second Expo 2026"));
    }

    /** What the picker would show: the message of the container work's BadgeClickEvent. */
    public static class Told {
        /**
         * volatile because the subscriber writes it on whatever thread posts the event, while the
         * test's loop reads it.
         */
        volatile String message;

        @Subscribe
        public void onEvent(BadgeClickEvent event) {
            // Keeps only the latest message posted.
            message = event.getMessage();
        }
    }

    private static String b64(String text) {
        // NO_WRAP keeps the encoded value on one line, so no line break lands inside the URL.
        return android.util.Base64.encodeToString(text.getBytes(), android.util.Base64.NO_WRAP);
    }

    @Test
    public void pickingAnEventLoadsItsContainerAndOpensItsLogin() throws Exception {
        ActivityController<JanusLoadActivity> picker = Robolectric.buildActivity(JanusLoadActivity.class).setup();
        Robolectric.buildService(JanusDownloadService.class).create().get().onHandleIntent(new Intent());
        waitFor(picker, "Sample Summit", 25);

        View row = Screens.find(picker.get().getWindow().getDecorView(), "Sample Summit");
        while (!(row.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) row = (View) row.getParent();
        row.performClick();

        Intent next = nextStartedActivity();
        assertEquals(DelegatedActivity.class.getName(), next.getComponent().getClassName());
        // The delegated activity is started with delegate extra 2; a missing extra would read as
        // 0.
        assertEquals(2, next.getIntExtra("activityDelegateExtraId", 0));
        assertTrue(picker.get().isFinishing());
        // Picking stores the event's app row with janusEventId 2001, which links it to the
        // picker's entry.
        assertEquals("2001", new AppInfoDao(app).findFirst(new QueryParams().addEqualFilter("janusEventId", "2001")).getEventID());
    }

    @Test
    public void pickingAnEventAlreadyLoggedInToOpensItWithoutTheLogin() throws Exception {
        // Loads the event and its account first, so the pick goes to BannerActivity and not to the
        // delegated login.
        com.velnevio.stsevents.host.SampleEvent.load();
        Screens.runService(new Intent(app, JanusDownloadService.class));
        ActivityController<JanusLoadActivity> picker = Robolectric.buildActivity(JanusLoadActivity.class).setup();
        waitFor(picker, "Sample Summit", 25);
        Screens.tap(picker.get().getWindow().getDecorView(), "Sample Summit");

        Intent next = nextStartedActivity();
        assertEquals(com.velnevio.mydefaultpname.BannerActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("2001", DefaultValues.currentUserValue("loadedEventID"));
    }

    @Test
    public void theCountriesAndTheirStatesAreStoredAtTheAppsStart() throws Exception {
        // The application enqueues CountryStatesWork when it is created; the worker fills the country store.
        ProfileLocations.CountryService countries = new ProfileLocations.CountryService(new ProfileLocations.CountryDao(app));
        long end = System.currentTimeMillis() + 20000;
        // Polls the unique work for up to 20 s until it reaches a finished state, whether
        // succeeded, failed or cancelled; the assertions then check what the store holds.
        while (!finished(WorkManager.getInstance(app).getWorkInfosForUniqueWork("CountryStatesWork").get())
                && System.currentTimeMillis() < end) {
            Thread.sleep(200);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        }

        // More than 100 countries, and the states of one, show that the store was filled and not
        // merely created.
        assertTrue(countries.getAllCountries().size() > 100);
        assertTrue(countries.getStateNames("United States").contains("Texas"));
    }

    private static boolean finished(List<androidx.work.WorkInfo> works) {
        // An empty list means the work is not enqueued yet, and only the first WorkInfo is
        // checked.
        return !works.isEmpty() && works.get(0).getState().isFinished();
    }

    /** Lets the app run until it starts an activity (30 s at most); returns its intent. */
    private Intent nextStartedActivity() throws InterruptedException {
        // Each getNextStartedActivity call removes the intent it returns; the result is null if
        // nothing starts within 30 s.
        Intent next = null;
        long end = System.currentTimeMillis() + 30000;
        while (next == null && System.currentTimeMillis() < end) {
            Thread.sleep(200);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            next = shadowOf(app).getNextStartedActivity();
        }
        return next;
    }

    /** Lets the app run until the second event is loaded (25 s at most); returns its row. */
    private AppInfo secondExpoOnceLoaded() throws InterruptedException {
        long end = System.currentTimeMillis() + 25000;
        AppInfo loaded = null;
        while (loaded == null && System.currentTimeMillis() < end) {
            Thread.sleep(200);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            // Polls by janusEventId 2002; a null result at the deadline makes the caller's
            // getEventName call fail the test.
            loaded = new AppInfoDao(app).findFirst(new QueryParams().addEqualFilter("janusEventId", "2002"));
        }
        return loaded;
    }

    private static List<String> ids(List<JanusAppData> apps) {
        List<String> ids = new ArrayList<>();
        // Keeps the DAO's order, which the search test compares.
        for (JanusAppData a : apps) ids.add(a.getEventId());
        return ids;
    }

    /** Lets the app run until the screen shows the text; returns the screen's texts. */
    private static List<String> waitFor(ActivityController<?> screen, String text, int seconds) throws Exception {
        List<String> texts = new ArrayList<>();
        // The long multiply keeps seconds * 1000 from overflowing int arithmetic.
        long end = System.currentTimeMillis() + seconds * 1000L;
        while (!texts.contains(text) && System.currentTimeMillis() < end) {
            Thread.sleep(200);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            // The list is rebuilt each round, so it always holds the current screen's texts and
            // never an accumulation.
            texts.clear();
            texts.addAll(Screens.texts(screen.get().getWindow().getDecorView()));
        }
        return texts;
    }
}
