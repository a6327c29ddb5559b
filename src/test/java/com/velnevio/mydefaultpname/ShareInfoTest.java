/*
 * Checks that answering the sharing question on ShareInfoActivity saves the answer and moves the
 * app on. The test loads the sample event with home screen version "2" and the calendar option
 * already set, then taps the share button by its label. It reads the first stored account back
 * from the database and expects share flag "1", the share option marked as set, the screen
 * finishing and BrickWallActivity started next.
 */
package com.velnevio.mydefaultpname;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.velnevio.mydefaultpname.account.AccountDao;
import com.velnevio.mydefaultpname.account.AccountDetails;
import com.velnevio.mydefaultpname.account.SampleEventRows;
import com.velnevio.mydefaultpname.account.Screens;
import com.velnevio.mydefaultpname.config.ConfigInfo;
import com.velnevio.mydefaultpname.database.QueryParams;
import com.velnevio.mydefaultpname.home.BrickWallActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The sharing question: the answer is stored on the account and the app goes on to its next step. */
@RunWith(RobolectricTestRunner.class)
public class ShareInfoTest {

    @Test
    public void theAnswerIsStoredOnTheAccountAndTheAppGoesOn() {
        ConfigInfo config = SampleEventRows.config();
        // With this version and the calendar option set, the test expects BrickWallActivity to be
        // the next screen.
        config.setHomeScreenVersion("2");
        SampleEventRows.load(config, true);
        EventScribeApplication.getSettingsInfo().setCalendarOptionSet(true);

        ShareInfoActivity screen = Robolectric.buildActivity(ShareInfoActivity.class).setup().get();
        Screens.tap(screen.getWindow().getDecorView(), "Share my information");
        // The account is read fresh through AccountDao, so the assertions check what was stored
        // and not the screen's copy in memory.
        AccountDetails stored = account();
        assertEquals("1", stored.getAccountShareFlag());
        assertTrue(stored.isAccountShareOptionSet());
        assertTrue(screen.isFinishing());
        assertEquals(BrickWallActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * The QueryParams is empty, so this returns the first account row; the sample event stores one
     * account, which is the one the screen updates.
     */
    private static AccountDetails account() {
        return new AccountDao(RuntimeEnvironment.getApplication()).findFirst(new QueryParams());
    }
}
