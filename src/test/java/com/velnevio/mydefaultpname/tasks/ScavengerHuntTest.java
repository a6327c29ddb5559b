/*
 * Robolectric tests for the scavenger hunt. loadEvent turns tasks on in the sample config. Tests
 * download tasks with download(17) and achievements with download(19), open TaskSearchActivity,
 * TaskDisplayActivity, SimpleScannerActivity or HomeActivity, and check listed tasks, submitted
 * answers, scans, the leaderboard and home icons. After an answer is sent with
 * SyncScheduler.startSync, the local achievements are deleted and pulled again, so the asserted
 * status must come from the download. titles reads tasks straight from the list adapter, and
 * Screens.settle polls until a condition holds.
 */
package com.velnevio.mydefaultpname.tasks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.account.SampleEventRows;
import com.velnevio.mydefaultpname.apps.AppInfo;
import com.velnevio.mydefaultpname.apps.AppInfoDao;
import com.velnevio.mydefaultpname.account.Screens;
import com.velnevio.mydefaultpname.config.ConfigInfoDao;
import com.velnevio.mydefaultpname.home.HomeActivity;
import com.velnevio.mydefaultpname.qrcodes.SimpleScannerActivity;
import com.velnevio.mydefaultpname.tasks.players.PlayerData;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.config.ConfigInfo;
import com.velnevio.mydefaultpname.database.QueryParams;
import com.velnevio.mydefaultpname.network.DataDownloader;
import com.velnevio.mydefaultpname.service.SyncScheduler;
import com.velnevio.mydefaultpname.tasks.achievements.AchievementDao;
import com.velnevio.mydefaultpname.tasks.achievements.AchievementData;
import com.velnevio.stsevents.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ScavengerHuntTest {
    private Conference conference;

    @Before
    public void loadEvent() {
        // Tasks are enabled and tasksText set, as a title and intro joined by @@@, before
        // SampleEventRows.load stores the config.
        ConfigInfo config = SampleEventRows.config();
        config.setTasks("1");
        config.setTasksText("Scavenger Hunt@@@Answer each task.");
        conference = SampleEventRows.load(config, true);
    }

    @Test
    public void tasksAndAchievementsDownloadedShowTheOpenTasksInOrder() {
        // Both downloads must succeed before the list opens, so tasks already done are known.
        assertTrue(new DataDownloader(conference).download(17));
        assertTrue(new DataDownloader(conference).download(19));

        TaskSearchActivity screen = Robolectric.buildActivity(TaskSearchActivity.class).setup().get();
        ListView list = screen.findViewById(android.R.id.list);
        // Waits until the adapter holds at least one TaskData.
        Screens.settle(() -> titles(list).size() > 0);

        // task 3 has an achievement with status 1 (done); task 2 only a failed attempt
        List<String> expected = new ArrayList<>();
        expected.add("Find the registration desk");
        expected.add("Scan the keynote poster");
        // assertEquals on lists compares position by position, so the order of the two open tasks
        // matters as well as their titles.
        assertEquals(expected, titles(list));
    }

    @Test
    public void aRightAnswerIsPushedAndComesBackWithTheNextAchievementsPull() {
        assertTrue(new DataDownloader(conference).download(17));
        // The task with id 1 is read back from the stored rows and passed whole as the taskExtra
        // serializable extra.
        TaskData task = new TaskDataDao(RuntimeEnvironment.getApplication()).findFirst(
                new QueryParams().addEqualFilter("id", "1"));
        TaskDisplayActivity screen = Robolectric.buildActivity(TaskDisplayActivity.class,
                new Intent().putExtra("taskExtra", task)).setup().get();
        RadioGroup answers = screen.findViewById(R.id.radioGroup);
        // Task 1 offers three choices; this test checks the second, index 1.
        assertEquals(3, answers.getChildCount());
        ((RadioButton) answers.getChildAt(1)).setChecked(true);
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2)); // a tap within a second of the last one is ignored
        screen.findViewById(R.id.sc_submit_btn).performClick();

        // Pushes the answer for the sample event. The achievement rows are then deleted, so the
        // status 1 read afterwards can only come from download(19).
        new SyncScheduler(RuntimeEnvironment.getApplication()).startSync(SampleEventRows.EVENT);
        AchievementDao achievements = new AchievementDao(RuntimeEnvironment.getApplication());
        achievements.deleteMatching(new QueryParams());
        assertTrue(new DataDownloader(conference).download(19));

        AchievementData pulled = achievements.findFirst(new QueryParams().addEqualFilter("tid", "1"));
        assertEquals("1", pulled.getStatus());
    }

    @Test
    public void aWrongAnswerIsPushedAsFailedAndLocksTheTaskForItsTimer() {
        assertTrue(new DataDownloader(conference).download(17));
        TaskDataDao tasks = new TaskDataDao(RuntimeEnvironment.getApplication());
        TaskDisplayActivity screen = Robolectric.buildActivity(TaskDisplayActivity.class,
                new Intent().putExtra("taskExtra", tasks.findFirst(new QueryParams().addEqualFilter("id", "1")))).setup().get();
        ((RadioButton) ((RadioGroup) screen.findViewById(R.id.radioGroup)).getChildAt(0)).setChecked(true); // "Blue"
        // Moves the clock past the one-second tap guard, as in the right-answer test.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        screen.findViewById(R.id.sc_submit_btn).performClick();
        new SyncScheduler(RuntimeEnvironment.getApplication()).startSync(SampleEventRows.EVENT);

        // Read back from the DAO after sync, so the attempt count is what was stored.
        TaskData failed = tasks.findFirst(new QueryParams().addEqualFilter("id", "1"));
        assertEquals("1", failed.getAchievement().getAtmpts()); // one attempt, not done
        // Local achievements are wiped before the pull; the pulled row for task 1 must have status
        // 0.
        new AchievementDao(RuntimeEnvironment.getApplication()).deleteMatching(new QueryParams());
        assertTrue(new DataDownloader(conference).download(19));
        assertEquals("0", new AchievementDao(RuntimeEnvironment.getApplication())
                .findFirst(new QueryParams().addEqualFilter("tid", "1")).getStatus());

        // within the task's 60 s timer the task doesn't open again
        TaskSearchActivity hunt = Robolectric.buildActivity(TaskSearchActivity.class).setup().get();
        ListView list = hunt.findViewById(android.R.id.list);
        Screens.settle(() -> titles(list).contains("Find the registration desk"));
        // onItemClick is called directly with the title's index plus one, so 1 when the task is
        // first in titles.
        hunt.onItemClick(list, new View(hunt), 1 + titles(list).indexOf("Find the registration desk"), 0);
        Intent next = shadowOf(hunt).getNextStartedActivity(); // the retry notice, not the task
        assertEquals("com.velnevio.mydefaultpname.popups.IosToastActivity", next.getComponent().getClassName());
    }

    @Test
    public void aScanTaskOpensTheScannerAndItsCodeOpensTheTask() {
        // A code on the hunt path with taskid KEYNOTE must open task 2 in TaskDisplayActivity.
        Intent task = scanForTheKeynoteTask("https://www.eventapp.example/hunt?taskid=KEYNOTE");
        assertEquals(TaskDisplayActivity.class.getName(), task.getComponent().getClassName());
        assertEquals("2", ((TaskData) task.getSerializableExtra("taskExtra")).getId());
    }

    @Test
    public void aScannedShfpCodeWithNoAmpersandOpensTheTask() {
        // The same taskid on the shfp path, with no & after it, must open the same task 2.
        Intent task = scanForTheKeynoteTask("https://www.eventapp.example/shfp?taskid=KEYNOTE");
        assertEquals(TaskDisplayActivity.class.getName(), task.getComponent().getClassName());
        assertEquals("2", ((TaskData) task.getSerializableExtra("taskExtra")).getId());
    }

    @Test
    public void aScannedGroupCodeOpensTheGroupsTaskWithTheMostPoints() {
        assertTrue(new DataDownloader(conference).download(17));
        TaskDataDao tasks = new TaskDataDao(RuntimeEnvironment.getApplication());
        // Copies task 2 under id 4 with 9 points and creates it as a new row, so two tasks answer
        // the same code. The scan must pick task 2 because 20 points beat 9.
        TaskData nine = tasks.findFirst(new QueryParams().addEqualFilter("id", "2"));
        nine.setId("4");
        nine.setPoints("9"); // the group's other task, "2", has 20 points
        tasks.create(nine);

        // the scanner opened outside the hunt, with no task waiting for the code
        SimpleScannerActivity camera = Robolectric.buildActivity(SimpleScannerActivity.class).setup().get();
        // The Result carries only text and format; raw bytes and result points are null.
        camera.handleResult(new Result("https://www.eventapp.example/hunt?taskid=KEYNOTE", null, null, BarcodeFormat.QR_CODE));
        ShadowLooper.idleMainLooper();
        // The start is read from the application's shadow, since no hunt activity exists to start
        // it.
        Intent task = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(TaskDisplayActivity.class.getName(), task.getComponent().getClassName());
        assertEquals("2", ((TaskData) task.getSerializableExtra("taskExtra")).getId());
    }

    /** The hunt's scan task opens the scanner, and the camera hands it the code; returns what the hunt opens next. */
    private Intent scanForTheKeynoteTask(String code) {
        // Downloads tasks, reports a camera and grants CAMERA before the hunt opens. It taps the
        // scan task at its index plus one, checks SimpleScannerActivity was started, rebuilds it
        // from that Intent, feeds the code to handleResult and idles the looper. It returns the
        // hunt's next started Intent.
        assertTrue(new DataDownloader(conference).download(17));
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature("android.hardware.camera", true);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        TaskSearchActivity hunt = Robolectric.buildActivity(TaskSearchActivity.class).setup().get();
        ListView list = hunt.findViewById(android.R.id.list);
        // Only download(17) has run here, so all three tasks are listed, against two in the test
        // that also pulls achievements.
        Screens.settle(() -> titles(list).size() == 3);

        hunt.onItemClick(list, new View(hunt), 1 + titles(list).indexOf("Scan the keynote poster"), 0);
        Intent scanner = shadowOf(hunt).getNextStartedActivity();
        assertEquals(SimpleScannerActivity.class.getName(), scanner.getComponent().getClassName());
        SimpleScannerActivity camera = Robolectric.buildActivity(SimpleScannerActivity.class, scanner).setup().get();
        camera.handleResult(new Result(code, null, null, BarcodeFormat.QR_CODE));
        ShadowLooper.idleMainLooper();
        return shadowOf(hunt).getNextStartedActivity();
    }

    @Test
    public void theLeaderboardIsDownloadedWhenTheHuntOpensAndListsPlayersByPoints() {
        ConfigInfo config = EventScribeApplication.getConfigInfo();
        // The leaderboard address is saved before the tasks download and before the hunt opens.
        config.setLeaderboardURL("https://www.app-host.example/app/Tasks/leaderboard2021-01.asp");
        new ConfigInfoDao(RuntimeEnvironment.getApplication()).update(config);
        assertTrue(new DataDownloader(conference).download(17));

        TaskSearchActivity screen = Robolectric.buildActivity(TaskSearchActivity.class).setup().get();
        // The service the hunt started is taken from the application's shadow and run through
        // Screens.runService.
        Screens.runService(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
        screen.findViewById(R.id.scavengerhunt_leaderboardlayout).performClick();
        ListView list = screen.findViewById(android.R.id.list);
        List<String> players = new ArrayList<>();
        // players is rebuilt on each poll, counting only PlayerData items, until three are
        // present. Sam, Priya, Dana is the points order the test expects.
        Screens.settle(() -> {
            players.clear();
            for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
                Object item = list.getAdapter().getItem(i);
                if (item instanceof PlayerData) players.add(((PlayerData) item).getFirstName());
            }
            return players.size() == 3;
        });
        assertEquals(Arrays.asList("Sam", "Priya", "Dana"), players);
    }

    @Test
    public void theIconHomesHuntAndLeadersIconsOpenTheHuntAndItsLeaderboard() {
        ConfigInfo config = EventScribeApplication.getConfigInfo();
        // Icon home with spot 1 set to screen,tasks and spot 2 to screen,taskleaders and the other
        // three empty. The first two children of home_icons are expected to be these icons.
        config.setHomeScreenVersion("1");
        config.setSubmenuSpot1("screen,tasks");
        config.setSubmenuSpot2("screen,taskleaders");
        config.setSubmenuSpot3("");
        config.setSubmenuSpot4("");
        config.setSubmenuSpot5("");
        new ConfigInfoDao(RuntimeEnvironment.getApplication()).update(config);
        AppInfoDao apps = new AppInfoDao(RuntimeEnvironment.getApplication());
        AppInfo app = apps.findFirst(new QueryParams().addEqualFilter("eventID", SampleEventRows.EVENT));
        app.setPortMenu("https://www.eventapp.example/upload/app/menus/port-menu.png"); // the icon home's picture
        apps.update(app);
        // Cleared after both the config and app rows are saved and before HomeActivity is built.
        EventScribeApplication.clearCachedInfo();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        LinearLayout icons = home.findViewById(R.id.home_icons);

        icons.getChildAt(0).performClick();
        Intent hunt = shadowOf(home).getNextStartedActivity();
        assertEquals(TaskSearchActivity.class.getName(), hunt.getComponent().getClassName());
        // The hunt icon sends no leaderboardOption extra. The leaders icon opens the same activity
        // with leaderboardOption 3.
        assertFalse(hunt.hasExtra("leaderboardOption"));
        icons.getChildAt(1).performClick();
        Intent leaders = shadowOf(home).getNextStartedActivity();
        assertEquals(TaskSearchActivity.class.getName(), leaders.getComponent().getClassName());
        assertEquals(3, leaders.getIntExtra("leaderboardOption", 0));
    }

    /**
     * Collects TaskData titles in adapter order and skips other item types. A null adapter gives
     * an empty list, so settle conditions built on it stay false until the adapter is set.
     */
    static List<String> titles(ListView list) {
        List<String> titles = new ArrayList<>();
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            Object item = adapter.getItem(i);
            if (item instanceof TaskData) titles.add(((TaskData) item).getTitle());
        }
        return titles;
    }
}
