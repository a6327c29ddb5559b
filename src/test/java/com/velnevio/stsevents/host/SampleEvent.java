/*
 * Drives the app's own download and login classes in a fixed sequence, leaving one event loaded.
 * The container info download comes first, and its AppInfo row supplies the launchpad URL that the
 * login posts to. After login the loaded ids are saved and the cache cleared before a Conference
 * is built for the config download. The event id is kept in a static, so later download(type)
 * calls address the same event.
 */
package com.velnevio.stsevents.host;

import android.content.Context;

import com.velnevio.mydefaultpname.DefaultValues;
import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.account.AccountLoginCallback;
import com.velnevio.mydefaultpname.apps.AppInfo;
import com.velnevio.mydefaultpname.apps.AppInfoDao;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.container.ContainerInfoFetcher;
import com.velnevio.mydefaultpname.database.QueryParams;
import com.velnevio.mydefaultpname.images.ImageLoaderFactory;
import com.velnevio.mydefaultpname.network.DataDownloader;
import com.velnevio.mydefaultpname.network.FileDownloader;

import org.robolectric.RuntimeEnvironment;

import okhttp3.FormBody;

/**
 * Shared test helper: makes the stand-in's sample event (EventID 2001, ClientID 11766) the loaded event the way the
 * app does it, through the app's own downloads from the stand-in: the event's
 * container info (ContainerInfoFetcher, as the container work after a pick), a login with the launchpad answer
 * (FileDownloader + AccountLoginCallback, as LoginInfoDelegate), the loaded ids, and the event's config (data type 8
 * through DataDownloader, as RetrieveEventInfoWorkService). Further data types: {@code download(type)}.
 */
public final class SampleEvent {
    public static final String EVENT_ID = "2001";
    public static final String CLIENT_ID = "11766";
    /**
     * Defaults to the sample event, so download(type) has an event even before any load call.
     */
    private static String loaded = EVENT_ID;

    private SampleEvent() {
    }

    /** Loads the sample event and returns it as the app's Conference (account, config and app rows). */
    public static Conference load() throws Exception {
        return load(EVENT_ID);
    }

    /** Loads the given event of the sample container (2001 the Sample Summit, 2002 Second Expo) as {@link #load()}. */
    public static Conference load(String eventId) throws Exception {
        return load(eventId, "sam@example.org", "eventpass2");
    }

    /** Loads the given event as {@link #load(String)}, logged in with the given sample login. */
    public static Conference load(String eventId, String username, String password) throws Exception {
        // Stored first, so download(type) targets this event even if a later step throws.
        loaded = eventId;
        Context context = RuntimeEnvironment.getApplication();
        // The app's first screen sets up the image loaders on the main thread before any worker uses them.
        ImageLoaderFactory.forType(0);
        // Fails fast with the event id when the container download reports false.
        if (!new ContainerInfoFetcher(eventId).download()) throw new AssertionError("no container info for " + eventId);
        AppInfoDao apps = new AppInfoDao(context);
        AppInfo app = apps.findFirst(new QueryParams().addEqualFilter("eventID", eventId));
        AccountLoginCallback login = new AccountLoginCallback(context, eventId, CLIENT_ID);
        new FileDownloader(context).post(app.getLaunchpadUrl(), new FormBody.Builder().add("username", username)
                .add("password", password).add("eventID", eventId).add("clientID", CLIENT_ID).build(), login);
        // A non-null error message from the callback aborts the load before the logged-in flag is
        // stored.
        if (login.getErrorMessage() != null) throw new AssertionError("login refused: " + login.getErrorMessage());
        app.setLoggedIn(true);
        apps.update(app);
        DefaultValues.saveLoadedIds(eventId, CLIENT_ID);
        // Cleared before and after the config download, so each getConference call below is built
        // after the writes above rather than from earlier cached info.
        EventScribeApplication.clearCachedInfo();
        new DataDownloader(Conference.getConference(eventId)).download(8);
        EventScribeApplication.clearCachedInfo();
        return Conference.getConference(eventId);
    }

    /** Downloads one data type of the sample event as the app's RetrieveData service does; true on success. */
    public static boolean download(int type) {
        // Uses the event id of the latest load, or 2001 if none has run.
        return new DataDownloader(Conference.getConference(loaded)).download(type);
    }
}
