/*
 * Seeds a Robolectric run with one event's stored data and gives the lead tests shared helpers
 * around it. load wipes and refills the database, preferences and device id, and its result feeds
 * repository, storeLicence and lead, which reads rows back for assertions. online and runEnqueued
 * drive WorkManager by hand: online first waits for WorkManager's task thread to handle what was
 * queued and then flips the shadow network, while runEnqueued finds enqueued work by unique name
 * and runs its worker inline. waitFor pumps the main looper between polls, and pushes reads the
 * requests the server recorded through the system class loader.
 */
package com.velnevio.mydefaultpname.arch.data.repository.leadretrieval;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.provider.Settings;

import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.WorkInfo;
import androidx.work.WorkerFactory;
import androidx.work.WorkerParameters;
import androidx.work.impl.WorkDatabase;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.model.WorkSpec;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;
import androidx.work.rxjava3.RxWorker;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.account.AccountDetails;
import com.velnevio.mydefaultpname.apps.AppInfo;
import com.velnevio.mydefaultpname.appusers.AppUser;
import com.velnevio.mydefaultpname.architecture.data.entity.local.leadretrieval.LeadEntity;
import com.velnevio.mydefaultpname.architecture.data.entity.local.leadretrieval.LeadRetrievalLicenseEntity;
import com.velnevio.mydefaultpname.config.ConfigInfo;
import com.velnevio.mydefaultpname.core.data.repository.appuser.AppUserRepositoryImpl;
import com.velnevio.mydefaultpname.data.repository.country.CountryRepositoryImpl;
import com.velnevio.mydefaultpname.data.source.appuser.local.AppUserLocalDataSourceImpl;
import com.velnevio.mydefaultpname.data.source.leadretrieval.config.ConfigDataSourceImpl;
import com.velnevio.mydefaultpname.database.EventDatabaseHelper;
import com.velnevio.mydefaultpname.di.modules.ApiServiceFactory;
import com.velnevio.mydefaultpname.di.modules.NetworkModule;
import com.velnevio.mydefaultpname.di.modules.RetrofitFactory;
import com.velnevio.mydefaultpname.domain.lookup.location.repository.impl.LocationRepositoryImpl;
import com.velnevio.mydefaultpname.lead.di.mode.GcmRegistrationStoreImpl;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/**
 * The sample event (2001, container 11766) as a signed-in exhibitor's staff member has it (account 7001,
 * exhibitor 301, staff 41: the account's lead data and the event's lead settings, stored as the account and
 * config downloads store them), and the attendees (app users 7001-7003, as the app user feed has them).
 * No licence row.
 */
public final class LeadEvent {
    /**
     * Ids every seeded row carries; tests pass EVENT and ACCOUNT to repository calls so that they
     * match the stored rows.
     */
    public static final String EVENT = "2001";
    public static final String CLIENT = "11766";
    public static final String ACCOUNT = "7001";

    /**
     * Written with single quotes for readability, and the replace turns every one into a double
     * quote, so no text value here may contain an apostrophe. Holds the account's lead profile:
     * staff 41, exhibitor 301, question 1 with two answers, and tags 1 to 3, which the profile
     * tests pick from.
     */
    private static final String LEAD_JSON = ("{'leadRetrieval':{'staffID':41,'exhibitorID':301,'firstName':'Dana',"
            + "'lastName':'Reyes','position':'Research Lead','organization':'Northwind Labs','photo':'','licenseID':0,"
            + "'questions':[{'id':1,'type':'multiChoice','title':'When will you buy?','maxSelects':1,"
            + "'answers':['Next quarter','Next year']}],'tags':[{'tagID':1,'tagType':'Product','tagText':'Widgets'},"
            + "{'tagID':2,'tagType':'Action','tagText':'Call back'},{'tagID':3,'tagType':'Qualifier','tagText':'Hot'}]}}")
            .replace('\'', '"');
    /**
     * The event's lead settings in the same single-quote form; its labels and colours are keyed by
     * the tag types Qualifier, Product and Action that LEAD_JSON's tags use.
     */
    private static final String LEAD_CONFIG = ("{'labels':{'scanHead':'Scan a badge','informationHtml':'<p>Point the "
            + "camera at the badge.</p>','checkinNoInternetHelp':'','Qualifier':'Qualifiers','Product':'Products',"
            + "'Action':'Actions','getLicenseTitle':'','getLicenseInstructions':'','getLicenseButtonTitle':''},"
            + "'uiProps':{'statusBarColorRgb':'20,132,255','tagsQualifierBackground':'255,193,7',"
            + "'tagsQualifierForeground':'0,0,0','tagsProductBackground':'76,175,80','tagsProductForeground':"
            + "'255,255,255','tagsActionBackground':'233,30,99','tagsActionForeground':'255,255,255'},'links':{"
            + "'summaryUrl':'','statsUrl':'https://www.leads-portal.example/app/leadRetrieval/endpoints/stats.asp'},"
            + "'general':{'rescanTime':4,'showLicenseSetting':1}}").replace('\'', '"');

    private LeadEvent() {
    }

    /** Loads the event, removing what an earlier test of the run stored. */
    public static EventDatabaseHelper load() throws Exception {
        // The helper is a shared instance, so rows stored by an earlier test in the same run are
        // still present; the loop below empties every table the lead code reads, licences
        // included, before anything is seeded.
        EventDatabaseHelper db = EventDatabaseHelper.getInstance(RuntimeEnvironment.getApplication());
        for (Class<?> table : new Class<?>[] {LeadEntity.class, LeadRetrievalLicenseEntity.class, AppUser.class,
                AccountDetails.class, AppInfo.class, ConfigInfo.class}) {
            db.daoFor(table).deleteBuilder().delete();
        }
        // commit writes synchronously, so the loaded event and client ids are in place before the
        // app's code reads them, and clear drops any other key an earlier test left behind.
        RuntimeEnvironment.getApplication().getSharedPreferences("CurrentUser", 0).edit().clear()
                .putString("loadedEventID", EVENT).putString("loadedClientID", CLIENT).commit();
        // The device id the app reads; the sync test's saveLead call passes the same value.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID,
                "device-1");
        // The app, account and config rows all carry EVENT and CLIENT, so the app's lookups for
        // the loaded event find them.
        AppInfo app = new AppInfo();
        app.setEventID(EVENT);
        app.setClientID(CLIENT);
        db.daoFor(AppInfo.class).create(app);
        AccountDetails account = new AccountDetails();
        account.setAppEventID(EVENT);
        account.setAppClientID(CLIENT);
        account.setAccountID(ACCOUNT);
        account.setAccountEventID(EVENT);
        account.setLeadJSON(LEAD_JSON);
        db.daoFor(AccountDetails.class).create(account);
        ConfigInfo config = new ConfigInfo();
        config.setAppEventID(EVENT);
        config.setAppClientID(CLIENT);
        config.setNavBgColor("#1484FF");
        config.setNavFgColor("#FFFFFF");
        config.setSearch("0@@@");
        config.setLeadRetrievalJson(LEAD_CONFIG);
        config.setLeadRetrievalMenu("{\"hsMenuBtns\":[]}");
        config.setLeadProfileMenu("");
        // Badge lookups use accountID, and a badge string splits on the bar into account id, first
        // name and last name.
        config.setEventJson("{\"badges\":{\"lookupField\":\"accountID\",\"delimination\":\"|\",\"decode\":\"0\","
                + "\"stringFormat\":\"@accountID@|@firstname@|@lastname@\"}}");
        db.daoFor(ConfigInfo.class).create(config);
        // Each row holds account id, first name and last name; 7001 is the signed-in account
        // itself, and 7003 is the attendee the sync test scans.
        String[][] attendees = {{"7001", "Dana", "Reyes"}, {"7002", "Tomas", "Berg"}, {"7003", "Mei", "Lin"}};
        for (String[] a : attendees) {
            AppUser user = new AppUser();
            user.setAccountID(a[0]);
            user.setFirstName(a[1]);
            user.setLastName(a[2]);
            user.setAppEventID(EVENT);
            user.setAppClientID(CLIENT);
            db.getAppUserDao().create(user);
        }
        // Drops what the application cached from an earlier load, so the rows just stored are read
        // fresh.
        EventScribeApplication.clearCachedInfo();
        return db;
    }

    /** A licence row, as only a test's own call stores one (the stand-in grants none). */
    public static void storeLicence(EventDatabaseHelper db, int licenceId) throws Exception {
        // Tied to EVENT, CLIENT and ACCOUNT; the sync test stores id 77 and expects that id in the
        // scan push.
        LeadRetrievalLicenseEntity licence = new LeadRetrievalLicenseEntity();
        licence.setEventId(EVENT);
        licence.setClientId(CLIENT);
        licence.setAccountId(ACCOUNT);
        licence.setLicenseId(licenceId);
        db.getLeadRetrievalLicenseDao().create(licence);
    }

    /** The lead repository as the app's component assembles it. */
    public static LeadRetrievalRepository repository(EventDatabaseHelper db) {
        // One NetworkModule feeds both the Retrofit factory and the API service factory, and
        // requests go to the fixed base URL through the application's HTTP client.
        NetworkModule network = new NetworkModule();
        RetrofitFactory retrofit = new RetrofitFactory(network, () -> "https://api.example/",
                EventScribeApplication::getHttpClient);
        // Two classes share the name LeadRetrievalRepositoryImpl, hence the full names: the first
        // works over the given database and the second wraps the API service. Each call builds a
        // fresh repository over the same db.
        return new LeadRetrievalRepository(new com.velnevio.mydefaultpname.lead.di.service.LeadRetrievalRepositoryImpl(db),
                new com.velnevio.mydefaultpname.lead.di.api.LeadRetrievalRepositoryImpl(
                        new ApiServiceFactory(network, retrofit).get()),
                new GcmRegistrationStoreImpl(), new ConfigDataSourceImpl(),
                new AppUserRepositoryImpl(new AppUserLocalDataSourceImpl(db)),
                new CountryRepositoryImpl(new LocationRepositoryImpl(db)));
    }

    public static LeadEntity lead(EventDatabaseHelper db, String accountId) {
        // SQLException is checked, so it is rethrown as an AssertionError; this lets lead be
        // called inside waitFor's BooleanSupplier lambdas, which cannot throw checked exceptions.
        try {
            return db.getLeadRetrievalEntityDao().queryForId(accountId);
        } catch (java.sql.SQLException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Whether the device has a network (without one the app keeps lead changes for its sync workers). What the app
     * handed WorkManager before is stored and scheduled first (on WorkManager's own thread), under the network it
     * had then.
     */
    public static void online(boolean online) {
        // WorkManager's task executor runs its tasks one at a time in order, so this countDown
        // only runs after every operation queued before it, such as an enqueue of sync work, has
        // been handled under the current network state.
        CountDownLatch queued = new CountDownLatch(1);
        WorkManagerImpl.getInstance(RuntimeEnvironment.getApplication()).getWorkTaskExecutor()
                .executeOnTaskThread(queued::countDown);
        try {
            // Ten seconds bound the wait, so a stuck queue fails the test instead of hanging it.
            if (!queued.await(10, TimeUnit.SECONDS)) fail("WorkManager's queue did not drain");
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        // Online means a connected Wi-Fi network; offline clears the active network so the app
        // sees none.
        shadowOf(cm).setActiveNetworkInfo(online ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
    }

    /** Runs the main looper until the condition holds (the app's requests run on background threads). */
    public static void waitFor(String what, BooleanSupplier condition) throws InterruptedException {
        // At most 300 polls 50 ms apart, about 15 seconds. Idling first runs whatever background
        // results have posted to the main looper, so the condition sees their effects.
        for (int i = 0; i < 300; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            Thread.sleep(50);
        }
        // Reached only after every poll failed; the message names what was awaited.
        fail("timed out waiting for " + what);
    }

    /** The parameters of the pushes the stand-in (outside the app's sandbox) received for a path, oldest first. */
    @SuppressWarnings("unchecked")
    public static List<Map<String, String>> pushes(String path) {
        try {
            // Loaded through the system class loader rather than the test's own, because
            // Robolectric's sandbox loader would give a separate copy of the class with its own
            // static state; only the system copy holds the running server.
            Class<?> server = ClassLoader.getSystemClassLoader().loadClass("com.velnevio.stsevents.standin.EventServer");
            // running is a private static field, so it is read with a null target after
            // setAccessible, and pushes(path) is then invoked on that instance.
            Field running = server.getDeclaredField("running");
            running.setAccessible(true);
            List<Map<String, String>> out = new ArrayList<>();
            for (Object r : (List<Object>) server.getMethod("pushes", String.class).invoke(running.get(null), path)) {
                // Each recorded push exposes its request parameters in a public params field.
                out.add((Map<String, String>) r.getClass().getField("params").get(r));
            }
            return out;
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    public static Map<String, String> lastPush(String path) {
        List<Map<String, String>> all = pushes(path);
        // Null when nothing was sent to the path; otherwise the most recent push.
        return all.isEmpty() ? null : all.get(all.size() - 1);
    }

    /**
     * Runs the sync work the app enqueued under this name as WorkManager would once the network is back: the
     * worker class and input stored with the request (or other input), made by the default worker factory.
     */
    public static ListenableWorker.Result runEnqueued(String uniqueName, Data input) throws Exception {
        // The same WorkManager database the app enqueued into.
        WorkDatabase work = WorkManagerImpl.getInstance(RuntimeEnvironment.getApplication()).getWorkDatabase();
        // Room refuses queries on the main thread by default, so the lookup runs on another thread
        // and get() waits for its result.
        WorkSpec spec = Executors.newSingleThreadExecutor().submit(() -> { // not on the main thread
            WorkSpec found = null;
            // When several requests under the name are enqueued, the last one listed wins; none
            // leaves null, and the assertion below fails.
            for (WorkSpec.IdAndState s : work.workSpecDao().getWorkSpecIdAndStatesForName(uniqueName)) {
                if (s.state == WorkInfo.State.ENQUEUED) found = work.workSpecDao().getWorkSpec(s.id);
            }
            return found;
        }).get();
        assertNotNull("no work enqueued as " + uniqueName, spec);
        // A direct executor runs work on the calling thread, so the worker finishes inside this
        // call.
        Executor direct = Runnable::run;
        // Input passed in replaces what was stored, which lets a test run the worker with
        // Data.EMPTY, while null keeps the stored input. Run attempt and generation are 0, and the
        // progress and foreground updaters do nothing.
        WorkerParameters params = new WorkerParameters(UUID.fromString(spec.id), input != null ? input : spec.input,
                Collections.emptyList(), new WorkerParameters.RuntimeExtras(), 0, 0, direct,
                new WorkManagerTaskExecutor(direct), WorkerFactory.getDefaultWorkerFactory(), (c, id, d) -> null,
                (c, id, f) -> null);
        // The default factory builds the stored worker class by name; the cast assumes an
        // RxWorker, whose createWork Single is awaited for the Result.
        return ((RxWorker) WorkerFactory.getDefaultWorkerFactory().createWorkerWithDefaultFallback(
                RuntimeEnvironment.getApplication(), spec.workerClassName, params)).createWork().blockingGet();
    }
}
