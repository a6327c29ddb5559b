/*
 * Builds the database state of a loaded sample event for tests. config returns a minimal
 * ConfigInfo that the caller then flags. load stores the app, config and optional account rows
 * plus the default settings row, records the event and client as loaded, and clears the
 * application cache so the next read sees the new rows. Callers must flag the config before
 * passing it to load, because this class stores it only at insert time.
 */
package com.velnevio.mydefaultpname.account;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.EventUtils;
import com.velnevio.mydefaultpname.apps.AppInfo;
import com.velnevio.mydefaultpname.apps.AppInfoDao;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.config.ConfigInfo;
import com.velnevio.mydefaultpname.config.ConfigInfoDao;
import com.velnevio.mydefaultpname.settings.SettingsInfo;
import com.velnevio.mydefaultpname.settings.SettingsInfoRepository;

import org.robolectric.RuntimeEnvironment;

/**
 * The sample event (EventID 2001, ClientID 11766) as the rows the app keeps once its config is loaded and the
 * sample account (AccountID 5001) is logged in; the config flags each test needs are set by the caller.
 */
public final class SampleEventRows {
    /**
     * Kept as strings to match the setters they feed; tests also filter queries on appEventID with
     * EVENT.
     */
    public static final String EVENT = "2001";
    public static final String CLIENT = "11766";
    public static final String ACCOUNT = "5001";

    private SampleEventRows() {
    }

    public static ConfigInfo config() {
        ConfigInfo config = new ConfigInfo();
        config.setAppEventID(EVENT);
        config.setAppClientID(CLIENT);
        config.setSearch("0@@@");
        config.setHamburgerLabels("Menu");
        config.setNavBgColor("#1565C0");
        config.setNavFgColor("#FFFFFF");
        // The labels string holds 34 entries joined by "@@@", all "label" except index 13, so the
        // fourteenth slot reads "Event Info" and every other slot reads the placeholder.
        java.util.List<String> labels = new java.util.ArrayList<>(java.util.Collections.nCopies(34, "label"));
        labels.set(13, "Event Info");
        config.setLabels(String.join("@@@", labels));
        return config;
    }

    /** Stores the app, config and account rows, marks the event loaded and returns its Conference. */
    public static Conference load(ConfigInfo config, boolean loggedIn) {
        AppInfo app = new AppInfo();
        app.setEventID(EVENT);
        app.setClientID(CLIENT);
        app.setServerUrl("https://www.eventapp.example");
        app.setLoggedIn(loggedIn);
        // One "@@@"-joined string of 28 fields; the empty fields keep each later label at its
        // position, so dropping one would shift every label after it.
        app.setLoginLabels(String.join("@@@", "Sign in", "Use your event account", "", "", "", "", "", "", "", "Email",
                "Password", "Forgot password?", "Log in", "", "Send", "We send your password to the address you give.", "", "",
                "E-mail address", "", "Event code", "Submit code", "", "", "Create account", "Skip for now", "Register",
                "You can register later."));
        new AppInfoDao(RuntimeEnvironment.getApplication()).insert(app);
        new ConfigInfoDao(RuntimeEnvironment.getApplication()).insert(config);
        // With loggedIn false no account row is stored, so an account lookup for this event
        // returns null until a login or account creation writes one.
        if (loggedIn) {
            AccountDetails account = new AccountDetails();
            account.setAppEventID(EVENT);
            account.setAppClientID(CLIENT);
            account.setAccountID(ACCOUNT);
            account.setAccountEventID(EVENT);
            account.setAccountClientID(CLIENT);
            account.setAccountAccessLevel("1");
            account.setAccountFirstName("Dana");
            account.setAccountLastName("Reyes");
            account.setAccountEmail("dana@example.org");
            account.setAccountKey("EV5001");
            new AccountDao(RuntimeEnvironment.getApplication()).insert(account);
        }
        // the default settings row the launcher creates on first start
        new SettingsInfoRepository(RuntimeEnvironment.getApplication()).create(new SettingsInfo());
        // Records the event and client as loaded; clearCachedInfo then drops anything the
        // application cached earlier, so getConference reads the rows just inserted.
        EventUtils.saveLoadedIds(EVENT, CLIENT);
        EventScribeApplication.clearCachedInfo();
        return Conference.getConference(EVENT);
    }
}
