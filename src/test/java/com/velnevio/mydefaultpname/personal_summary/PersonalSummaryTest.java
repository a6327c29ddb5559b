/*
 * Loads the sample event rows before each test, then drives the personal summary screen. A
 * successful email must end in the success toast, and the web summary must open with account key
 * EV5001. A second test rewrites the stored account key to one the server does not know, and
 * expects the failure toast instead. Both results are read only from the latest toast, after
 * waiting for it to appear.
 */
package com.velnevio.mydefaultpname.personal_summary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.velnevio.mydefaultpname.account.AccountDao;
import com.velnevio.mydefaultpname.account.AccountDetails;
import com.velnevio.mydefaultpname.account.SampleEventRows;
import com.velnevio.mydefaultpname.account.Screens;
import com.velnevio.mydefaultpname.config.ConfigInfo;
import com.velnevio.mydefaultpname.database.QueryParams;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PersonalSummaryTest {

    @Before
    public void loadEvent() {
        // The config's navigation colours are set before the rows are loaded, so the stored config
        // carries them.
        ConfigInfo config = SampleEventRows.config();
        config.setNavBgColor("#203040");
        config.setNavFgColor("#ffffff");
        SampleEventRows.load(config, true);
    }

    @Test
    public void theSummaryIsEmailedThroughTheSyncQueueAndTheWebSummaryOpens() {
        PersonalSummaryActivity screen = Robolectric.buildActivity(PersonalSummaryActivity.class).setup().get();
        // The handler is called directly, with null where a tap would pass an argument.
        screen.emailSummary(null);
        // The email goes out through the sync queue, so the toast appears only later. The wait
        // runs until that text is the latest toast.
        Screens.settle(() -> "Your summary has been emailed.".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Your summary has been emailed.", ShadowToast.getTextOfLatestToast());

        screen.launchSummary(null);
        Intent web = shadowOf(screen).getNextStartedActivity();
        // The key is accepted either in the intent's data URI or in its "webviewUrl" extra, so the
        // check holds whichever way the screen opens the page.
        assertTrue(String.valueOf(web), String.valueOf(web.getData()).contains("AccountKey=EV5001")
                || String.valueOf(web.getStringExtra("webviewUrl")).contains("AccountKey=EV5001"));
    }

    @Test
    public void anAccountTheServerDoesNotKnowIsToldTheEmailFailed() {
        AccountDao accounts = new AccountDao(RuntimeEnvironment.getApplication());
        // An empty QueryParams matches any row, so this takes the first stored account.
        AccountDetails account = accounts.findFirst(new QueryParams());
        account.setAccountKey("UNKNOWN");
        accounts.update(account);
        // The cached application info is dropped so that the screen built next reads the account
        // row with the changed key.
        com.velnevio.mydefaultpname.EventScribeApplication.clearCachedInfo();

        Robolectric.buildActivity(PersonalSummaryActivity.class).setup().get().emailSummary(null);
        Screens.settle(() -> "Your summary could not be emailed. Please try again.".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Your summary could not be emailed. Please try again.", ShadowToast.getTextOfLatestToast());
    }
}
