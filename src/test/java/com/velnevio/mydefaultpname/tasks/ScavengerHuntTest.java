package com.velnevio.mydefaultpname.tasks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.velnevio.mydefaultpname.account.SampleEventRows;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.config.ConfigInfo;
import com.velnevio.mydefaultpname.database.QueryParams;
import com.velnevio.mydefaultpname.network.DataDownloader;
import com.velnevio.mydefaultpname.service.SyncScheduler;
import com.velnevio.mydefaultpname.tasks.achievements.AchievementDao;
import com.velnevio.mydefaultpname.tasks.achievements.AchievementData;
import com.velnevio.stsevents.R;
import com.velnevio.stsevents.host.StandInRunner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

@RunWith(StandInRunner.class)
public class ScavengerHuntTest {
    private Conference conference;

    @Before
    public void loadEvent() {
        ConfigInfo config = SampleEventRows.config();
        config.setTasks("1");
        config.setTasksText("Scavenger Hunt@@@Answer each task.");
        conference = SampleEventRows.load(config, true);
    }

    @Test
    public void tasksAndAchievementsDownloadedShowTheOpenTasksInOrder() {
        assertTrue(new DataDownloader(conference).download(17));
        assertTrue(new DataDownloader(conference).download(19));

        TaskSearchActivity screen = Robolectric.buildActivity(TaskSearchActivity.class).setup().get();
        ListView list = screen.findViewById(android.R.id.list);
        settle(() -> titles(list).size() > 0);

        // task 3 has an achievement with status 1 (done); task 2 only a failed attempt
        List<String> expected = new ArrayList<>();
        expected.add("Find the registration desk");
        expected.add("Scan the keynote poster");
        assertEquals(expected, titles(list));
    }

    @Test
    public void aRightAnswerIsPushedAndComesBackWithTheNextAchievementsPull() {
        assertTrue(new DataDownloader(conference).download(17));
        TaskData task = new TaskDataDao(RuntimeEnvironment.getApplication()).findFirst(
                new QueryParams().addEqualFilter("id", "1"));
        TaskDisplayActivity screen = Robolectric.buildActivity(TaskDisplayActivity.class,
                new Intent().putExtra("taskExtra", task)).setup().get();
        RadioGroup answers = screen.findViewById(R.id.radioGroup);
        assertEquals(3, answers.getChildCount());
        ((RadioButton) answers.getChildAt(1)).setChecked(true);
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2)); // a tap within a second of the last one is ignored
        screen.findViewById(R.id.sc_submit_btn).performClick();

        new SyncScheduler(RuntimeEnvironment.getApplication()).startSync(SampleEventRows.EVENT);
        AchievementDao achievements = new AchievementDao(RuntimeEnvironment.getApplication());
        achievements.deleteMatching(new QueryParams());
        assertTrue(new DataDownloader(conference).download(19));

        AchievementData pulled = achievements.findFirst(new QueryParams().addEqualFilter("tid", "1"));
        assertEquals("1", pulled.getStatus());
    }

    static List<String> titles(ListView list) {
        List<String> titles = new ArrayList<>();
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            Object item = adapter.getItem(i);
            if (item instanceof TaskData) titles.add(((TaskData) item).getTitle());
        }
        return titles;
    }

    /** Lets the screen's background search and the main looper run until the condition holds (5 s at most). */
    static void settle(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 5000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                return;
            }
        }
    }
}
