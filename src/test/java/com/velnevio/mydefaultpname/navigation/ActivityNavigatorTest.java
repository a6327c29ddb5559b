/*
 * Calls ActivityNavigator's static openers from a plain activity and checks the intent each one
 * starts: the target class and the extras that screen reads. Service starts are read from the
 * application, and work is read from WorkManager's unique-work queue.
 */
package com.velnevio.mydefaultpname.navigation;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.velnevio.mydefaultpname.PresentationSearchActivity;
import com.velnevio.mydefaultpname.janus.JanusLoadActivity;
import com.velnevio.mydefaultpname.presentations.PresentationDisplayActivity;
import com.velnevio.mydefaultpname.service.RetrieveData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** ActivityNavigator opens the screen that its name says, with the extras that screen reads. */
@RunWith(RobolectricTestRunner.class)
public class ActivityNavigatorTest {
    /**
     * JUnit makes a new test instance for each test, so each test starts from a fresh activity
     * with no started intents queued.
     */
    private final Activity from = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void screensOpenWithTheExtrasTheyRead() {
        ActivityNavigator.openJanusLoad(from);
        assertEquals(JanusLoadActivity.class.getName(), next().getComponent().getClassName());

        ActivityNavigator.openPresentationDisplay(from, "p1");
        Intent display = next();
        assertEquals(PresentationDisplayActivity.class.getName(), display.getComponent().getClassName());
        assertEquals("p1", display.getStringExtra("presentationID"));

        ActivityNavigator.openNoteSearch(from);
        Intent search = next();
        assertEquals(PresentationSearchActivity.class.getName(), search.getComponent().getClassName());
        Bundle args = search.getBundleExtra("bundle");
        // The search screen reads its option from a Bundle under "bundle", not from a top-level
        // extra; here the option is 6.
        assertEquals(6, args.getInt("searchOption"));
    }

    @Test
    public void dataRetrievalStartsTheServiceForOneTypeAndEventWorkIsQueuedForTheEvent() throws Exception {
        ActivityNavigator.startDataRetrieval("2001", 12);
        Intent retrieval = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(RetrieveData.class.getName(), retrieval.getComponent().getClassName());
        assertEquals("2001", retrieval.getStringExtra("eventId"));
        // The default of -1 makes a missing extra fail against 12.
        assertEquals(12, retrieval.getIntExtra("downloadTypeExtra", -1));

        ActivityNavigator.scheduleEventInfoWork(from, "2001");
        List<WorkInfo> work = WorkManager.getInstance(from).getWorkInfosForUniqueWork("RetrieveEventInfoWork").get();
        // Exactly one work entry may exist under that unique name.
        assertEquals(1, work.size());
    }

    private Intent next() {
        return shadowOf(from).getNextStartedActivity();
    }
}
