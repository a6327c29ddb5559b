/*
 * Builds, with no network, the stored state of a loaded event: preferences naming event 2001 of
 * client 11766, an app row, a config row and an account row, followed by a cache clear so that the
 * next read sees those rows. config() returns a default config that a test can change before it
 * passes the config to load(config), and load() joins the two steps. The other helpers drive
 * screens the way a user does: await runs the main looper until a condition holds, texts and find
 * walk the visible views depth-first, and tap and tapRow click by visible text and then run the
 * looper so that posted work finishes.
 */
package com.velnevio.mydefaultpname.home;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.velnevio.mydefaultpname.DefaultValues;
import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.account.AccountDao;
import com.velnevio.mydefaultpname.account.AccountDetails;
import com.velnevio.mydefaultpname.apps.AppInfo;
import com.velnevio.mydefaultpname.apps.AppInfoDao;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.config.ConfigInfo;
import com.velnevio.mydefaultpname.config.ConfigInfoDao;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Minimal loaded state of the sample event (2001, client 11766) for the home part's tests that need no server (the
 * stand-in tests use SampleEvent): the rows and prefs the app keeps for a loaded event, with a config of the home
 * part's settings; and the tap/text helpers of those tests.
 */
public final class HomeTestEvent {
    public static final String GRID_URL = "https://www.eventapp.example/app/homescreen/HomeScreen2001.json";

    /**
     * Only static helpers, so the class is never instantiated.
     */
    private HomeTestEvent() {
    }

    /**
     * Returns a new ConfigInfo on each call, so a test's changes never leak into another test's
     * config.
     */
    public static ConfigInfo config() {
        ConfigInfo config = new ConfigInfo();
        config.setAppEventID("2001");
        config.setAppClientID("11766");
        config.setHomeScreenUrl(GRID_URL);
        config.setHomeScreenVersion("2");
        config.setSearch("1");
        config.setPrivateBuildCode("PRIV");
        // The labels form a fixed 45-slot list joined with "@@@", so a label's index is its slot.
        // Unused slots are filled with "" because String.join would write "null" for them; for
        // example, slots 0 to 3 join to "People@@@@@@@@@Speaker Bios".
        String[] labels = new String[45];
        java.util.Arrays.fill(labels, "");
        labels[0] = "People";
        labels[3] = "Speaker Bios";
        labels[4] = "Poster Presenters";
        labels[5] = "App Users";
        labels[7] = "Exhibitors";
        labels[8] = "Exhibitor List";
        labels[9] = "Exhibitor Map";
        labels[10] = "Exhibits";
        labels[16] = "Attendees";
        labels[36] = "Happening Now";
        labels[37] = "Event";
        labels[38] = "Help";
        labels[39] = "Messages";
        config.setLabels(String.join("@@@", labels));
        // The double separator after "Update Event Data" leaves the fourth hamburger entry empty,
        // between that entry and FAQ.
        config.setHamburgerLabels("My Meetings@@@Admin@@@Update Event Data@@@@@@FAQ@@@My Account");
        config.setLabelPresentationSection("Presentations");
        config.setLabelMyPlan("My Plan");
        config.setLabelEducationSection("Schedule");
        config.setLabelSearchByTrack("Tracks");
        config.setShowHappeningNow("1");
        config.setHasPresentations("1");
        config.setShowSpeakerBios("1");
        config.setHasAttendees("1");
        return config;
    }

    /** Stores the event with the given config and makes it the loaded event; returns it as the app reads it. */
    public static Conference load(ConfigInfo config) {
        Application app = RuntimeEnvironment.getApplication();
        // These prefs name the event and client the app treats as loaded, and they match the IDs
        // of every row stored below.
        DefaultValues.saveStringPref("loadedEventID", "2001");
        DefaultValues.saveStringPref("loadedClientID", "11766");
        AppInfo info = new AppInfo();
        info.setEventID("2001");
        info.setClientID("11766");
        info.setEventName("Sample Event");
        info.setPortMenu("https://www.eventapp.example/upload/app/menus/port-menu.png");
        info.setLandMenu("https://www.eventapp.example/upload/app/menus/land-menu.png");
        new AppInfoDao(app).insert(info);
        new ConfigInfoDao(app).insert(config);
        AccountDetails account = new AccountDetails();
        account.setAppEventID("2001");
        account.setAppClientID("11766");
        account.setAccountID("9001");
        account.setAccountKey("KEY9001");
        account.setAccountEventID("2001");
        account.setAccountClientID("11766");
        new AccountDao(app).insert(account);
        // Comes after the inserts so that Conference.getConference reads the rows just stored and
        // not info cached earlier.
        EventScribeApplication.clearCachedInfo();
        return Conference.getConference("2001");
    }

    public static Conference load() {
        return load(config());
    }

    /** Runs the main looper until the condition holds (background tasks post their results there). */
    public static void await(BooleanSupplier condition) {
        // Runs at most 200 rounds of idle plus a 25 ms sleep, about 5 s, and then returns without
        // failing, so callers must assert afterwards. If the condition already holds, no round
        // runs.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                // Interruption becomes an assertion failure so that the test stops and does not
                // keep polling.
                throw new AssertionError(e);
            }
        }
        // Idles once more in every case, so work posted by the step that made the condition true
        // also runs.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    public static List<String> texts(Activity activity) {
        List<String> out = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        // A view that is not VISIBLE is skipped together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty TextViews add nothing, and texts come out in depth-first child order.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    public static List<String> rows(ListView list) {
        List<String> out = new ArrayList<>();
        // Reads the adapter's items, not the row views, so rows that are off screen are listed
        // too, and a null item shows as "null".
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            out.add(String.valueOf(list.getAdapter().getItem(i)));
        }
        return out;
    }

    /** Taps the row showing the text, as the list reports a user's tap. */
    public static void tapRow(ListView list, String text) {
        // Matches the first row whose item string equals the text exactly.
        int position = rows(list).indexOf(text);
        if (position < 0) {
            throw new AssertionError("no row '" + text + "' in " + rows(list));
        }
        // Makes the list create its row views, which the item click at the position needs.
        Shadows.shadowOf(list).populateItems();
        Shadows.shadowOf(list).performItemClick(position);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the text's nearest clickable view, as a user's tap on it does. */
    public static void tap(Activity activity, String text) {
        View view = find(activity.getWindow().getDecorView(), text);
        if (view == null) {
            throw new AssertionError("no visible '" + text + "' in " + texts(activity));
        }
        // Climbs parents until it reaches a clickable view and stops at the root, so with nothing
        // clickable on the way the root gets the click.
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    private static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        // contentEquals compares the whole text, so partial text never matches, and the first
        // match in depth-first order wins.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
