/*
 * Tests the login form, delegate 2 of DelegatedActivity, and LoginScannerActivity under
 * Robolectric against the sample event's rows. openLoginForm reloads those rows and builds a fresh
 * form before each test. Form tests type into the two fields through logIn, then poll with
 * Screens.settle, directly or through nextPopup, because answers arrive after the click. Scanner
 * tests pass handleResult a QR result whose appuser parameter holds a Base64 record with
 * pipe-separated fields. They run the started LoginService and idle the main looper before
 * checking the stored account, the app row's logged-in flag and the next screen.
 */
package com.velnevio.mydefaultpname.activities.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.util.Base64;
import android.widget.EditText;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.velnevio.mydefaultpname.BannerActivity;
import com.velnevio.mydefaultpname.account.AccountDao;
import com.velnevio.mydefaultpname.account.AccountDetails;
import com.velnevio.mydefaultpname.account.SampleEventRows;
import com.velnevio.mydefaultpname.account.Screens;
import com.velnevio.mydefaultpname.activities.DelegatedActivity;
import com.velnevio.mydefaultpname.apps.AppInfoDao;
import com.velnevio.mydefaultpname.database.QueryParams;
import com.velnevio.mydefaultpname.login.LoginService;
import com.velnevio.mydefaultpname.qrcodes.LoginScannerActivity;
import com.velnevio.stsevents.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    /**
     * Form built fresh for each test by openLoginForm and used by logIn and nextPopup.
     */
    private DelegatedActivity screen;

    @Before
    public void openLoginForm() {
        SampleEventRows.load(SampleEventRows.config(), false);
        screen = Robolectric.buildActivity(DelegatedActivity.class,
                new Intent().putExtra("activityDelegateExtraId", 2)).setup().get();
    }

    @Test
    public void theRightPasswordLogsInAndStoresTheAccount() {
        // The spaces around the password are part of what is typed, and the login is still
        // expected to succeed with them.
        logIn("dana@example.org", " event pass ");
        // the login is done once the form has handed on to the event's next screen
        Screens.settle(() -> account() != null && shadowOf(screen).getNextStartedActivity() != null);

        AccountDetails account = account();
        assertEquals("5001", account.getAccountID());
        assertEquals("Dana", account.getAccountFirstName());
        assertEquals("0", account.getPrivacyConsent());
        assertTrue(new AppInfoDao(RuntimeEnvironment.getApplication()).findFirst(new QueryParams()).isLoggedIn());
    }

    @Test
    public void aWrongPasswordShowsTheServersMessageAndStaysLoggedOut() {
        // A wrong password is answered by the server, whose message the popup shows.
        logIn("dana@example.org", "wrong");
        Intent popup = nextPopup();

        assertEquals("The username or password you entered is not correct.", popup.getStringExtra("messageExtra"));
        assertNull(account());
        // The logged-in flag must stay off after a refusal, not only the account row stay absent.
        assertFalse(new AppInfoDao(RuntimeEnvironment.getApplication()).findFirst(new QueryParams()).isLoggedIn());
    }

    @Test
    public void anEmptyFieldIsAnsweredBeforeAnyRequest() {
        // A password made only of spaces counts as empty, so the check must look past whitespace.
        logIn("dana@example.org", "  ");
        assertEquals("Required entry in Password field", nextPopup().getStringExtra("messageExtra"));

        // The empty username gets its own message, so each field is checked separately.
        logIn("", "eventpass");
        assertEquals("Please fill in Email field", nextPopup().getStringExtra("messageExtra"));
        // Neither refused attempt stored an account.
        assertNull(account());
    }

    @Test
    public void aLoginCodeOfThisEventLogsItsUserInThroughLoginService() {
        LoginScannerActivity scanner = Robolectric.buildActivity(LoginScannerActivity.class).setup().get();
        // the camera hands the scanner the code printed on the attendee's badge
        scanner.handleResult(new Result("https://www.eventapp.example/login?appuser="
                + Base64.encodeToString("5001|2001|11766|Dana|Reyes|1".getBytes(), Base64.NO_WRAP), null, null, BarcodeFormat.QR_CODE));
        // The scanner only starts LoginService. runStarted runs the service, and idling the main
        // looper lets work posted to the main thread finish before the checks.
        Screens.runStarted(LoginService.class);
        ShadowLooper.idleMainLooper();

        assertEquals("5001", account().getAccountID());
        assertTrue(new AppInfoDao(RuntimeEnvironment.getApplication()).findFirst(new QueryParams()).isLoggedIn());
        assertEquals(BannerActivity.class.getName(), shadowOf(scanner).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aLoginCodeOfAnotherEventIsRefused() {
        LoginScannerActivity scanner = Robolectric.buildActivity(LoginScannerActivity.class).setup().get();
        // Only the record's second field differs from the accepted code above, and that difference
        // makes it a code of another event. The payload is passed as a bare appuser parameter.
        scanner.handleResult(new Result("appuser=" + Base64.encodeToString("5001|1999|11766|Dana|Reyes|1".getBytes(), Base64.NO_WRAP),
                null, null, BarcodeFormat.QR_CODE));

        Intent started;
        // Takes every service the application started off the queue and asserts none of them is
        // LoginService. An empty queue passes at once.
        while ((started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            assertFalse(started.getComponent().getClassName().endsWith("LoginService"));
        }
    }

    @Test
    public void theSupportLinkOpensTheEventsSupportPage() {
        screen.findViewById(R.id.technical_support).performClick();
        // This form passes the page in a webviewUrl extra, whereas the account forms put it in the
        // intent's data.
        assertEquals("https://www.appsupport.example/app/support/index.asp?EventID=2001&aid=",
                shadowOf(screen).getNextStartedActivity().getStringExtra("webviewUrl"));
    }

    /**
     * Types both fields and taps the login button; the result arrives later, so callers poll.
     */
    private void logIn(String user, String password) {
        ((EditText) screen.findViewById(R.id.usernameET)).setText(user);
        ((EditText) screen.findViewById(R.id.passwordET)).setText(password);
        screen.findViewById(R.id.loginBtn).performClick();
    }

    /**
     * Polls until the form starts an activity carrying messageExtra, then returns its intent.
     * Intents without that extra are removed from the queue and skipped.
     */
    private Intent nextPopup() {
        Intent[] next = new Intent[1];
        Screens.settle(() -> (next[0] = shadowOf(screen).getNextStartedActivity()) != null
                && next[0].hasExtra("messageExtra"));
        return next[0];
    }

    /**
     * Returns the first account row for the sample event, or null while none is stored.
     */
    private static AccountDetails account() {
        return new AccountDao(RuntimeEnvironment.getApplication()).findFirst(
                new QueryParams().addEqualFilter("appEventID", SampleEventRows.EVENT));
    }
}
