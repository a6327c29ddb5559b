/*
 * Writes the sample event's rows straight into a freshly reset database and returns
 * Conference.getConference for the event. The rows are an app row, default settings, a Basic-level
 * account and a config whose String fields all hold at least "". The loaded ids are recorded after
 * the rows. speakers adds two presenter rows and asAccount changes the stored account id. Both
 * must run after load, because load resets the helper they write through.
 */
package com.velnevio.mydefaultpname.presentations;

import com.velnevio.mydefaultpname.DefaultValues;
import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.account.AccountDetails;
import com.velnevio.mydefaultpname.apps.AppInfo;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.config.ConfigInfo;
import com.velnevio.mydefaultpname.database.EventDatabaseHelper;
import com.velnevio.mydefaultpname.presenters.PresenterData;
import com.velnevio.mydefaultpname.settings.SettingsInfo;

import org.robolectric.RuntimeEnvironment;

/**
 * The sample event (EventID 2001, ClientID 11766) as loaded: its app, account and config rows and the loaded ids,
 * as the startup leaves them, with the config values of the schedule part's block in the sample config, for the
 * schedule part's tests that need no login (SampleEvent loads the event through the app's own login).
 */
public final class SampleEventRows {
    public static final String EVENT = "2001";
    public static final String CLIENT = "11766";

    private SampleEventRows() {
    }

    public static Conference load() throws Exception {
        // each test's application gets its own database, not the helper an earlier test left
        java.lang.reflect.Field instance = EventDatabaseHelper.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        EventDatabaseHelper db = EventDatabaseHelper.getInstance(RuntimeEnvironment.getApplication());
        AppInfo app = new AppInfo();
        app.setEventID(EVENT);
        app.setClientID(CLIENT);
        app.setServerUrl("https://www.eventapp.example");
        app.setStartUnixTimeStamp("1781049600");
        app.setEndUnixTimeStamp("1781222400");
        // The same EVENT and CLIENT pair goes into the app, account and config rows, so all three
        // belong to one event.
        db.daoFor(AppInfo.class).create(app);
        // the default settings the launch screen stores
        db.daoFor(SettingsInfo.class).create(new SettingsInfo());
        AccountDetails account = new AccountDetails();
        account.setAppEventID(EVENT);
        account.setAppClientID(CLIENT);
        account.setAccountEventID(EVENT);
        account.setAccountClientID(CLIENT);
        account.setAccountID("9001");
        // Basic is the level the slide test compares against: schedules asking only for Premium
        // are cut to one slide.
        account.setAccountAccessLevel("Basic");
        db.daoFor(AccountDetails.class).create(account);
        ConfigInfo config = new ConfigInfo();
        // a config whose elements all came, empty unless set below
        for (java.lang.reflect.Field f : ConfigInfo.class.getDeclaredFields()) {
            if (f.getType() == String.class && !java.lang.reflect.Modifier.isStatic(f.getModifiers())) {
                f.setAccessible(true);
                if (f.get(config) == null) f.set(config, "");
            }
        }
        config.setAppEventID(EVENT);
        config.setAppClientID(CLIENT);
        // These are the few values the tests need over the empty defaults; the presentation JSON
        // gives the page a single slides button.
        config.setHasPresentations("1");
        config.setUto("0");
        config.setSlideFmt("3");
        config.setSlideURL("https://www.eventapp.example/slides/2001");
        config.setSlideAccessLevel("Basic");
        config.setPresentationJson("{\"imageUrl\":\"https://www.eventapp.example/images/menu\",\"hsMenuBtns\":"
                + "[{\"id\":\"slides\",\"heading\":\"Slides\",\"imageName\":\"slides.png\",\"action\":48}]}");
        db.daoFor(ConfigInfo.class).create(config);
        // The ids are saved and the cache cleared only after all rows exist, and then the event is
        // looked up by EVENT.
        DefaultValues.saveLoadedIds(EVENT, CLIENT);
        EventScribeApplication.clearCachedInfo();
        return Conference.getConference(EVENT);
    }

    /** The speakers 501 and 502 as the speakers feed stores them (harvester ids as their ids). */
    public static void speakers(Conference conference) throws Exception {
        // Each entry holds an id, a first name and a last name; the id doubles as hid, and the
        // full name joins first and last with a space.
        String[][] names = {{"501", "Ada", "Moreau"}, {"502", "Bram", "Keller"}};
        for (String[] n : names) {
            PresenterData p = new PresenterData();
            p.setId(n[0]);
            p.setHid(n[0]);
            p.setFn(n[1]);
            p.setLn(n[2]);
            p.setFulln(n[1] + " " + n[2]);
            p.setAppEventID(conference.getEventId());
            p.setAppClientID(conference.getClientId());
            EventDatabaseHelper.getInstance(RuntimeEnvironment.getApplication()).daoFor(PresenterData.class).create(p);
        }
    }

    /** Signs another account into the loaded event (the stand-in keeps each account's pushes apart). */
    public static void asAccount(Conference conference, String accountId) throws Exception {
        // Only the account id changes; the row is written back and the cache cleared, the same two
        // steps the config changes in ScheduleScreensTest take.
        conference.getAccount().setAccountID(accountId);
        EventDatabaseHelper.getInstance(RuntimeEnvironment.getApplication()).getAccountDetailsDao()
                .update(conference.getAccount());
        EventScribeApplication.clearCachedInfo();
    }
}
