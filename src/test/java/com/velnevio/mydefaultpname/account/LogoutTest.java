/*
 * Checks logout end to end. It builds a logged-in sample event with downloaded task rows, opens
 * the logout popup, runs the service the popup starts on this thread, and then checks the app row,
 * the task table, the popup and the next screen. The popup only starts the service, and the logout
 * work happens when Screens.runService invokes it, so the main looper must be idled afterwards for
 * the posted results to land.
 */
package com.velnevio.mydefaultpname.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.velnevio.mydefaultpname.apps.AppInfoDao;
import com.velnevio.mydefaultpname.config.ConfigInfo;
import com.velnevio.mydefaultpname.database.QueryParams;
import com.velnevio.mydefaultpname.network.DataDownloader;
import com.velnevio.mydefaultpname.tasks.TaskDataDao;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class LogoutTest {

    @Test
    public void logoutClearsTheEventsDataLogsTheAppOutAndReopensTheContainer() {
        ConfigInfo config = SampleEventRows.config();
        // The tasks flag is set before downloading, and the size check confirms task rows exist,
        // so the null check after logout shows the rows were removed rather than never stored.
        config.setTasks("1");
        assertTrue(new DataDownloader(SampleEventRows.load(config, true)).download(17));
        assertTrue(new TaskDataDao(RuntimeEnvironment.getApplication()).findList(new QueryParams()).size() > 0);

        LogoutPopupActivity popup = Robolectric.buildActivity(LogoutPopupActivity.class,
                new Intent().putExtra("eventId", SampleEventRows.EVENT)).setup().get();
        // getNextStartedService takes the intent the popup's setup started, and runService runs
        // its onHandleIntent synchronously.
        Screens.runService(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
        // Drains work the service posted to the main thread, such as finishing the popup and
        // starting the next activity, before anything is asserted.
        ShadowLooper.idleMainLooper();

        assertFalse(new AppInfoDao(RuntimeEnvironment.getApplication()).findFirst(new QueryParams()).isLoggedIn());
        assertNull(new TaskDataDao(RuntimeEnvironment.getApplication()).findFirst(new QueryParams()));
        assertTrue(popup.isFinishing());
        Intent next = shadowOf(popup).getNextStartedActivity();
        assertEquals("com.velnevio.mydefaultpname.janus.JanusLoadActivity", next.getComponent().getClassName());
    }
}
