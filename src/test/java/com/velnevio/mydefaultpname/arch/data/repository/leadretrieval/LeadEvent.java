package com.velnevio.mydefaultpname.arch.data.repository.leadretrieval;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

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

import androidx.work.ListenableWorker;
import androidx.work.WorkInfo;
import androidx.work.WorkerFactory;
import androidx.work.WorkerParameters;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.model.WorkSpec;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;
import androidx.work.rxjava3.RxWorker;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.UUID;
import java.util.concurrent.Executor;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

/**
 * The sample event as a signed-in exhibitor's staff member sees it (event 2001, container 11766, account 5001,
 * exhibitor 301, staff 41), stored the way the config and account downloads store it, plus the attendees
 * (app users 5002-5004) whose badges are scanned. No licence row: lead screens start behind the licence check.
 */
public final class LeadEvent {
    public static final String EVENT = "2001";
    public static final String CLIENT = "11766";
    public static final String ACCOUNT = "5001";

    static final String LEAD_JSON = "{\"leadRetrieval\":{\"staffID\":41,\"exhibitorID\":301,\"firstName\":\"Sam\","
            + "\"lastName\":\"Booth\",\"position\":\"Sales lead\",\"organization\":\"Widget Co\",\"photo\":\"\","
            + "\"licenseID\":0,\"questions\":[{\"id\":1,\"type\":\"multiChoice\",\"title\":\"When will you buy?\","
            + "\"maxSelects\":1,\"answers\":[\"Next quarter\",\"Next year\"]},{\"id\":2,\"type\":\"text\","
            + "\"title\":\"Which products?\",\"numLinesShown\":2,\"questionMaxCharacters\":200}],"
            + "\"tags\":[{\"tagID\":1,\"tagType\":\"Product\",\"tagText\":\"Widgets\"},"
            + "{\"tagID\":2,\"tagType\":\"Action\",\"tagText\":\"Call back\"},"
            + "{\"tagID\":3,\"tagType\":\"Qualifier\",\"tagText\":\"Hot\"}]}}";

    static final String LEAD_CONFIG = "{\"labels\":{\"scanHead\":\"Scan a badge\",\"informationHtml\":\"<p>Point the "
            + "camera at the badge.</p>\",\"checkinNoInternetHelp\":\"\",\"Qualifier\":\"Qualifiers\",\"Product\":"
            + "\"Products\",\"Action\":\"Actions\",\"getLicenseTitle\":\"\",\"getLicenseInstructions\":\"\","
            + "\"getLicenseButtonTitle\":\"\"},\"uiProps\":{\"statusBarColorRgb\":\"20,132,255\","
            + "\"tagsQualifierBackground\":\"255,193,7\",\"tagsQualifierForeground\":\"0,0,0\","
            + "\"tagsProductBackground\":\"76,175,80\",\"tagsProductForeground\":\"255,255,255\","
            + "\"tagsActionBackground\":\"233,30,99\",\"tagsActionForeground\":\"255,255,255\"},\"links\":{\"summaryUrl\":"
            + "\"https://www.leads-portal.example/app/leadRetrieval/endpoints/summary.asp\",\"statsUrl\":"
            + "\"https://www.leads-portal.example/app/leadRetrieval/endpoints/stats.asp\"},"
            + "\"general\":{\"rescanTime\":4,\"showLicenseSetting\":1}}";

    private LeadEvent() {
    }

    /** Loads the event; removes what an earlier test of the same run stored. */
    public static EventDatabaseHelper load() throws Exception {
        EventDatabaseHelper db = EventDatabaseHelper.getInstance(RuntimeEnvironment.getApplication());
        for (Class<?> table : new Class<?>[] {LeadEntity.class, LeadRetrievalLicenseEntity.class, AppUser.class,
                AccountDetails.class, AppInfo.class, ConfigInfo.class}) {
            db.daoFor(table).deleteBuilder().delete();
        }
        RuntimeEnvironment.getApplication().getSharedPreferences("CurrentUser", 0).edit().clear()
                .putString("loadedEventID", EVENT).putString("loadedClientID", CLIENT).commit();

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
        config.setHomeScreenVersion("2");
        config.setLeadRetrievalJson(LEAD_CONFIG);
        config.setLeadRetrievalMenu("{\"hsMenuBtns\":[]}");
        config.setLeadProfileMenu("");
        config.setSearch("0@@@");
        config.setEventJson("{\"badges\":{\"lookupField\":\"accountID\",\"delimination\":\"|\",\"decode\":\"0\","
                + "\"stringFormat\":\"@accountID@|@firstname@|@lastname@\"}}");
        db.daoFor(ConfigInfo.class).create(config);

        // the countries the app loads at its start
        db.daoFor(com.velnevio.mydefaultpname.ProfileLocations.Country.class).createOrUpdate(new com.google.gson.Gson()
                .fromJson("{\"countryName\":\"USA\",\"states\":[{\"stateName\":\"NY\"},{\"stateName\":\"VA\"}]}",
                        com.velnevio.mydefaultpname.ProfileLocations.Country.class));
        attendee(db, "5002", "Ada", "Lovelace", "Analytical Engines");
        attendee(db, "5003", "Grace", "Hopper", "Compiler Works");
        attendee(db, "5004", "Alan", "Turing", "Bletchley Labs");
        android.provider.Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                android.provider.Settings.Secure.ANDROID_ID, "standin-device-1");
        EventScribeApplication.clearCachedInfo();
        return db;
    }

    private static void attendee(EventDatabaseHelper db, String id, String first, String last, String org)
            throws Exception {
        AppUser user = new AppUser();
        user.setAccountID(id);
        user.setFirstName(first);
        user.setLastName(last);
        user.setOrganization(org);
        user.setAppEventID(EVENT);
        user.setAppClientID(CLIENT);
        db.getAppUserDao().create(user);
    }

    /** The lead repository as the app's component assembles it (its API on the app's client and base URL). */
    public static LeadRetrievalRepository repository(EventDatabaseHelper db) {
        NetworkModule network = new NetworkModule();
        RetrofitFactory retrofit = new RetrofitFactory(network, () -> "https://api.example/",
                EventScribeApplication::getHttpClient);
        return new LeadRetrievalRepository(
                new com.velnevio.mydefaultpname.lead.di.service.LeadRetrievalRepositoryImpl(db),
                new com.velnevio.mydefaultpname.lead.di.api.LeadRetrievalRepositoryImpl(
                        new ApiServiceFactory(network, retrofit).get()),
                new GcmRegistrationStoreImpl(), new ConfigDataSourceImpl(),
                new AppUserRepositoryImpl(new AppUserLocalDataSourceImpl(db)),
                new CountryRepositoryImpl(new LocationRepositoryImpl(db)));
    }

    /** Whether the device has a network; without one the lead repository keeps changes for the sync workers. */
    public static void online(boolean online) {
        android.net.ConnectivityManager cm = (android.net.ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(online ? org.robolectric.shadows.ShadowNetworkInfo.newInstance(
                android.net.NetworkInfo.DetailedState.CONNECTED, android.net.ConnectivityManager.TYPE_WIFI, 0,
                true, android.net.NetworkInfo.State.CONNECTED) : null);
    }

    /** A licence row as only a test's own call stores it (the stand-in grants none). */
    public static void storeLicence(EventDatabaseHelper db, int licenceId) throws Exception {
        LeadRetrievalLicenseEntity licence = new LeadRetrievalLicenseEntity();
        licence.setEventId(EVENT);
        licence.setClientId(CLIENT);
        licence.setAccountId(ACCOUNT);
        licence.setLicenseId(licenceId);
        db.getLeadRetrievalLicenseDao().create(licence);
    }

    /** Runs the main looper until the condition holds (the app's requests run on background threads). */
    public static void waitFor(String what, BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 300; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            Thread.sleep(50);
        }
        fail("timed out waiting for " + what);
    }

    /**
     * The parameters of each push the stand-in received for a path, oldest first. The stand-in runs outside the
     * app's sandbox, so it is reached through the class loader that started it.
     */
    @SuppressWarnings("unchecked")
    public static List<Map<String, String>> pushes(String path) throws Exception {
        Class<?> server = ClassLoader.getSystemClassLoader().loadClass("com.velnevio.stsevents.standin.EventServer");
        Field running = server.getDeclaredField("running");
        running.setAccessible(true);
        Object instance = running.get(null);
        List<Map<String, String>> out = new ArrayList<>();
        for (Object request : (List<Object>) server.getMethod("pushes", String.class).invoke(instance, path)) {
            out.add((Map<String, String>) request.getClass().getField("params").get(request));
        }
        return out;
    }

    /**
     * Runs the sync work that the app enqueued under this unique name, as WorkManager would once the network is
     * there: the worker class and input stored with the request, made by the default worker factory.
     */
    public static ListenableWorker.Result runEnqueued(String uniqueName) throws Exception {
        return runEnqueued(uniqueName, null);
    }

    /** As above, with other input than the app stored (null: the stored input). */
    public static ListenableWorker.Result runEnqueued(String uniqueName, androidx.work.Data input) throws Exception {
        WorkManagerImpl workManager = WorkManagerImpl.getInstance(RuntimeEnvironment.getApplication());
        // WorkManager's database is not read on the main thread
        WorkSpec spec = java.util.concurrent.Executors.newSingleThreadExecutor().submit(() -> {
            WorkSpec found = null;
            for (WorkSpec.IdAndState work : workManager.getWorkDatabase().workSpecDao()
                    .getWorkSpecIdAndStatesForName(uniqueName)) {
                if (work.state == WorkInfo.State.ENQUEUED) {
                    found = workManager.getWorkDatabase().workSpecDao().getWorkSpec(work.id);
                }
            }
            return found;
        }).get();
        if (spec == null) fail("no work enqueued as " + uniqueName);
        Executor direct = Runnable::run;
        WorkerParameters params = new WorkerParameters(UUID.fromString(spec.id), input != null ? input : spec.input, Collections.emptyList(),
                new WorkerParameters.RuntimeExtras(), 0, 0, direct, new WorkManagerTaskExecutor(direct),
                WorkerFactory.getDefaultWorkerFactory(), (context, id, data) -> null, (context, id, info) -> null);
        RxWorker worker = (RxWorker) WorkerFactory.getDefaultWorkerFactory().createWorkerWithDefaultFallback(
                RuntimeEnvironment.getApplication(), spec.workerClassName, params);
        return worker.createWork().blockingGet();
    }
}
