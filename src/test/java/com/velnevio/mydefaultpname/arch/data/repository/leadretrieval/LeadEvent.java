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
import com.velnevio.mydefaultpname.database.EventDatabaseHelper;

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
            + "\"getLicenseButtonTitle\":\"\"},\"uiProps\":{\"statusBarColorRgb\":\"#1484FF\","
            + "\"tagsQualifierBackground\":\"#FFC107\",\"tagsQualifierForeground\":\"#000000\","
            + "\"tagsProductBackground\":\"#4CAF50\",\"tagsProductForeground\":\"#FFFFFF\","
            + "\"tagsActionBackground\":\"#E91E63\",\"tagsActionForeground\":\"#FFFFFF\"},\"links\":{\"summaryUrl\":"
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
        config.setEventJson("{\"badges\":{\"lookupField\":\"accountID\",\"delimination\":\"|\",\"decode\":\"0\","
                + "\"stringFormat\":\"@accountID@|@firstname@|@lastname@\"}}");
        db.daoFor(ConfigInfo.class).create(config);

        attendee(db, "5002", "Ada", "Lovelace", "Analytical Engines");
        attendee(db, "5003", "Grace", "Hopper", "Compiler Works");
        attendee(db, "5004", "Alan", "Turing", "Bletchley Labs");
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
        WorkerParameters params = new WorkerParameters(UUID.fromString(spec.id), spec.input, Collections.emptyList(),
                new WorkerParameters.RuntimeExtras(), 0, 0, direct, new WorkManagerTaskExecutor(direct),
                WorkerFactory.getDefaultWorkerFactory(), (context, id, data) -> null, (context, id, info) -> null);
        RxWorker worker = (RxWorker) WorkerFactory.getDefaultWorkerFactory().createWorkerWithDefaultFallback(
                RuntimeEnvironment.getApplication(), spec.workerClassName, params);
        return worker.createWork().blockingGet();
    }
}
