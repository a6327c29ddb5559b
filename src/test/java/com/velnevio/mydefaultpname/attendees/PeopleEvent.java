/*
 * Sets up the sample event that the attendee and user-list tests run against, and gives them two
 * helpers for reading screens. load writes an account row, an app row and a config row for the
 * event, marks it as loaded in the prefs and returns its Conference. settle pumps the main looper,
 * with short pauses for background work, until a condition holds or time runs out. texts flattens
 * a view tree, adapter rows included, into one string that those conditions and the assertions
 * search.
 */
package com.velnevio.mydefaultpname.attendees;

import com.velnevio.mydefaultpname.DefaultValues;
import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.account.AccountDao;
import com.velnevio.mydefaultpname.account.AccountDetails;
import com.velnevio.mydefaultpname.apps.AppInfo;
import com.velnevio.mydefaultpname.apps.AppInfoDao;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.config.ConfigInfo;
import com.velnevio.mydefaultpname.config.ConfigInfoDao;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/**
 * Test setup of the people and social parts: the sample event (EventID 2001, ClientID 11766) loaded as the app
 * stores it after login and the config download, with the signed-in account 7001 (Dana Reyes, as the account part's login answers). Until a shared
 * sample-event helper exists in com.velnevio.stsevents.host.
 */
public final class PeopleEvent {
    /**
     * Public so tests can build rows of their own, such as extra attendees, under the same event
     * and client.
     */
    public static final String EVENT = "2001";
    public static final String CLIENT = "11766";
    public static final String ACCOUNT = "7001";

    private PeopleEvent() {
    }

    /** Stores account, app and config rows of the sample event and makes it the loaded one. */
    public static Conference load() {
        // The account carries the event and client both as the app pair and as its own account
        // pair, with access level "1" and shared first and last names.
        AccountDetails account = new AccountDetails();
        account.setAppEventID(EVENT);
        account.setAppClientID(CLIENT);
        account.setAccountID(ACCOUNT);
        account.setAccountEventID(EVENT);
        account.setAccountClientID(CLIENT);
        account.setAccountAccessLevel("1");
        account.setAccountShareFirstName("Dana");
        account.setAccountShareLastName("Reyes");
        AppInfo app = new AppInfo();
        app.setEventID(EVENT);
        app.setClientID(CLIENT);
        app.setServerUrl("https://www.eventapp.example");
        ConfigInfo config = new ConfigInfo();
        config.setAppEventID(EVENT);
        config.setAppClientID(CLIENT);
        // Attendees and notifications are switched on and search off, using the "1"/"0" flags the
        // config setters take.
        config.setHasAttendees("1");
        config.setNotifications("1");
        config.setSearch("0");
        config.setHomeScreenVersion("2");
        config.setNavFgColor("#FFFFFF");
        config.setNavBgColor("#003366");
        // Labels are stored as one string of 30 entries joined by "@@@". Every entry reads "Label"
        // except entries 5 and 16.
        String[] labels = new String[30];
        java.util.Arrays.fill(labels, "Label");
        labels[5] = "App Users";
        labels[16] = "Attendees";
        config.setLabels(String.join("@@@", labels));
        // The event JSON holds only the activity feed switch, set on.
        config.setEventJson("{\"activityfeed\":{\"isOn\":true}}");
        // All three rows are written before the prefs name the event as loaded.
        new AccountDao(EventScribeApplication.getInstance()).insert(account);
        new AppInfoDao(EventScribeApplication.getInstance()).insert(app);
        new ConfigInfoDao(EventScribeApplication.getInstance()).insert(config);
        DefaultValues.saveStringPref("loadedEventID", EVENT);
        DefaultValues.saveStringPref("loadedClientID", CLIENT);
        // Runs after the rows and the loaded-event prefs are written and before getConference, so
        // the conference is looked up once the new state is in place.
        EventScribeApplication.clearCachedInfo();
        return Conference.getConference(EVENT);
    }

    /** The position of the first row of the list that holds an item of the given type (not a section header). */
    public static int firstRowOf(AdapterView<?> list, Class<?> type) {
        // Returns -1 when no item matches, which includes an empty adapter.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (type.isInstance(list.getAdapter().getItem(i))) return i;
        }
        return -1;
    }

    /** Runs the main looper (and lets background work finish) until the condition holds or 10 s pass. */
    public static void settle(BooleanSupplier until) {
        // Wall-clock deadline of 10 s. On timeout or interruption the method just returns, so the
        // caller's next assertion is what fails.
        long end = System.currentTimeMillis() + 10000;
        do {
            // Idling runs everything posted to the main looper, including results handed back from
            // other threads, before the condition is checked.
            shadowOf(Looper.getMainLooper()).idle();
            if (until.getAsBoolean()) return;
            try {
                // The 50 ms pause gives work off the main looper time to post its results before
                // the next idle.
                Thread.sleep(50);
            } catch (InterruptedException e) {
                return;
            }
        } while (System.currentTimeMillis() < end);
    }

    /** The visible texts of a view tree, rows of lists included (as their adapter binds them), joined by '|'. */
    public static String texts(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        // INVISIBLE and GONE views are both skipped, along with their whole subtrees.
        if (view == null || view.getVisibility() != View.VISIBLE) return;
        // Buttons and EditTexts are TextViews too, so their text is collected as well.
        if (view instanceof TextView) out.append(((TextView) view).getText()).append('|');
        // Checked before the AdapterView and ViewGroup cases because a RecyclerView is also a
        // ViewGroup. Without an adapter it falls through to the plain child walk.
        if (view instanceof RecyclerView && ((RecyclerView) view).getAdapter() != null) {
            RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = ((RecyclerView) view).getAdapter();
            for (int i = 0; i < adapter.getItemCount(); i++) {
                // A new holder is created and bound for every position, so all items are read, not
                // only those on screen. Each position's view type is kept, so headers and rows get
                // their own layouts.
                RecyclerView.ViewHolder holder = adapter.createViewHolder((ViewGroup) view, adapter.getItemViewType(i));
                adapter.bindViewHolder(holder, i);
                collect(holder.itemView, out);
            }
        } else if (view instanceof AdapterView) {
            Adapter adapter = ((AdapterView<?>) view).getAdapter();
            for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
                // Each row is built afresh with no recycled view. A null adapter yields nothing,
                // and the AdapterView's own children are never walked.
                collect(adapter.getView(i, null, (ViewGroup) view), out);
            }
        } else if (view instanceof ViewGroup) {
            // Other groups are walked in child order, so texts come out in layout order.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
        }
    }
}
