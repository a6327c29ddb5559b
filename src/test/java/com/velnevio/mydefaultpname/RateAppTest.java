/*
 * Checks the rate-the-app prompt that the home screens show. load stores the sample event with the
 * given rate-app properties and opens a bare host activity. prompt then runs the home screens'
 * check against the application's stored account and config and the event database, and returns
 * the newest alert dialog. load must run before prompt, because prompt needs the host activity and
 * the loaded account and config.
 */
package com.velnevio.mydefaultpname;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;

import com.velnevio.mydefaultpname.account.SampleEventRows;
import com.velnevio.mydefaultpname.config.ConfigInfo;
import com.velnevio.mydefaultpname.database.EventDatabaseHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

/** The rate-the-app prompt of the home screens: once the event's usage thresholds are met, once per client. */
@RunWith(RobolectricTestRunner.class)
public class RateAppTest {
    /**
     * Host activity that load sets; prompt passes it as the context and the database owner, so it
     * is null until load has run.
     */
    private Activity home;

    @Test
    public void thePromptIsShownOnceAndYesOpensTheStorePage() {
        load("0@@@0@@@0");
        AlertDialog prompt = prompt();
        assertEquals("Rate Our App", shadowOf(prompt).getTitle().toString());

        prompt.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs any work the Yes button posted before the test reads the
        // started intent.
        ShadowLooper.idleMainLooper();
        Intent store = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=" + home.getPackageName(), store.getDataString());

        // Clearing the recorded dialogs means a null here proves that no second prompt was shown,
        // rather than finding the first one again.
        ShadowAlertDialog.reset();
        assertNull(prompt());
    }

    private void load(String rateAppProps) {
        ConfigInfo config = SampleEventRows.config();
        config.setRateAppProps(rateAppProps);
        SampleEventRows.load(config, true);
        home = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** Runs the check the home screens run and returns the prompt it showed, if any. */
    private AlertDialog prompt() {
        RateAppHelper.showRateAppDialog(EventScribeApplication.getAccountDetails(), EventScribeApplication.getConfigInfo(),
                EventDatabaseHelper.getInstance(home), home);
        return ShadowAlertDialog.getLatestAlertDialog();
    }
}
