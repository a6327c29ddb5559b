/*
 * Checks the login path through the web view's JavaScript bridge. The sample event is loaded,
 * WebviewActivity opens with the login URL and isLogin set, and the test calls the object
 * registered as "Android" directly with attendee id "5001". It then waits for the stored account
 * of the sample event to exist with a share organization. Finally it checks the account id, the
 * app's logged-in flag and the organization and city filled in by the update.
 */
package com.velnevio.mydefaultpname;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.velnevio.mydefaultpname.account.AccountDao;
import com.velnevio.mydefaultpname.account.AccountDetails;
import com.velnevio.mydefaultpname.account.SampleEventRows;
import com.velnevio.mydefaultpname.account.Screens;
import com.velnevio.mydefaultpname.apps.AppInfoDao;
import com.velnevio.mydefaultpname.database.QueryParams;
import com.velnevio.stsevents.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * The in-app web view's JavaScript bridge: a web login page hands the attendee id to Android.sendData, the app logs
 * that account in at the launchpad and its account updater worker then brings the account up to date.
 */
@RunWith(RobolectricTestRunner.class)
public class WebviewLoginTest {

    @Test
    public void theLoginPagesBridgeLogsTheAttendeeInAndTheUpdaterRefreshesTheAccount() {
        SampleEventRows.load(SampleEventRows.config(), false);
        WebviewActivity screen = Robolectric.buildActivity(WebviewActivity.class, new Intent()
                .putExtra("webviewUrl", "https://www.eventapp.example/app/accounts/weblogin.asp")
                .putExtra("isLogin", true)).setup().get();
        WebView page = screen.findViewById(R.id.social_webview);
        // This first confirms that the screen loaded the URL it was given before the bridge is
        // used.
        assertEquals("https://www.eventapp.example/app/accounts/weblogin.asp", shadowOf(page).getLastLoadedUrl());

        ((WebviewActivity.WebInterface) shadowOf(page).getJavascriptInterface("Android")).sendData("5001");
        // The wait needs the share organization as well as the account, because the account exists
        // from login onward but gets that field only after the updater runs.
        Screens.settle(() -> account() != null && account().getAccountShareOrganization() != null);

        AccountDetails account = account();
        assertEquals("5001", account.getAccountID());
        assertTrue(new AppInfoDao(RuntimeEnvironment.getApplication()).findFirst(new QueryParams()).isLoggedIn());
        assertEquals("Northwind Health", account.getAccountShareOrganization());
        assertEquals("Denver", account.getAccountCity());
    }

    /**
     * Filtering by the sample event's appEventID reads only that event's account row.
     */
    private static AccountDetails account() {
        return new AccountDao(RuntimeEnvironment.getApplication()).findFirst(
                new QueryParams().addEqualFilter("appEventID", SampleEventRows.EVENT));
    }
}
