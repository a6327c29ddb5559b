/*
 * Drives the account screens of DelegatedActivity under Robolectric, picking each screen with the
 * activityDelegateExtraId extra. The tests fill the screens' EditTexts, click their buttons, then
 * check the stored account row, the app row's logged-in flag, a preference and the next started
 * activity. loadEvent resets the sample event's rows before each test and changes the first app
 * row. The helpers share one static ActivityController, so open tears down the previous screen
 * before building the next. create runs the started CreateAccountService itself, and nextScreen
 * and account are polled through Screens.settle because answers arrive after the click.
 */
package com.velnevio.mydefaultpname.activities.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.velnevio.mydefaultpname.BannerActivity;
import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.EventUtils;
import com.velnevio.mydefaultpname.account.AccountDao;
import com.velnevio.mydefaultpname.account.CreateAccountService;
import com.velnevio.mydefaultpname.account.AccountDetails;
import com.velnevio.mydefaultpname.account.SampleEventRows;
import com.velnevio.mydefaultpname.account.Screens;
import com.velnevio.mydefaultpname.activities.DelegatedActivity;
import com.velnevio.mydefaultpname.apps.AppInfo;
import com.velnevio.mydefaultpname.apps.AppInfoDao;
import com.velnevio.mydefaultpname.database.QueryParams;
import com.velnevio.stsevents.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

/** Create account (delegate 3) and forgot password (delegate 4), against the stand-in's account endpoints. */
@RunWith(RobolectricTestRunner.class)
public class AccountFormsTest {

    @Before
    public void loadEvent() {
        // shown is static, so it is cleared here; otherwise open would pause, stop and destroy a
        // controller built in an earlier test.
        shown = null;
        // Reloads the sample event's rows before every test, so each test starts from the same
        // database contents whatever earlier tests stored.
        SampleEventRows.load(SampleEventRows.config(), false);
        AppInfoDao apps = new AppInfoDao(RuntimeEnvironment.getApplication());
        AppInfo app = apps.findFirst(new QueryParams());
        // The row is written back with update and the cached info is then cleared, the same pair
        // of calls that setApp makes, so screens built afterwards read the changed value.
        app.setCreateAccountPW("1");
        apps.update(app);
        EventScribeApplication.clearCachedInfo();
    }

    @Test
    public void aNewAccountIsCreatedLoggedInAndTheEventOpens() {
        // Password and confirmation match and every field is filled, so the form passes its own
        // checks and create runs the account service.
        DelegatedActivity screen = create("Lee", "Park", "lee@example.org", "Spring#2026", "Spring#2026");
        // The account row is stored asynchronously, so the test polls until account() finds one
        // before reading it.
        Screens.settle(() -> account() != null);

        AccountDetails account = account();
        // The new ID must be four digits beginning with 51: for example 5107 passes and 5001
        // fails. The ID itself is the assertion message, so a failure shows it.
        assertTrue(account.getAccountID(), account.getAccountID().matches("51[0-9][0-9]"));
        assertEquals("Park", account.getAccountLastName());
        // The first app row's logged-in flag shows that creating the account also logged the user
        // in.
        assertTrue(new AppInfoDao(RuntimeEnvironment.getApplication()).findFirst(new QueryParams()).isLoggedIn());
        // nextScreen waits for either a message popup or BannerActivity; here it has to be
        // BannerActivity.
        assertEquals(BannerActivity.class.getName(), nextScreen(screen).getComponent().getClassName());
    }

    @Test
    public void anEmailThatHasAnAccountIsRefusedWithTheServersMessage() {
        // The e-mail belongs to an account already in the sample rows, so the service answers with
        // a refusal instead of creating one.
        DelegatedActivity screen = create("Dana", "Reyes", "dana@example.org", "Spring#2026", "Spring#2026");

        // The server's text reaches the popup unchanged, in its messageExtra.
        assertEquals("An account with this e-mail address already exists.", nextScreen(screen).getStringExtra("messageExtra"));
        // A refusal must leave no account row for the event.
        assertNull(account());
    }

    @Test
    public void passwordRulesAreCheckedBeforeAnyRequest() {
        // Each case breaks a different rule: a password with no uppercase letter, a four-character
        // password, then an empty first name. Each case opens a fresh form through create.
        assertEquals("The password must contain an uppercase letter.",
                nextScreen(create("Lee", "Park", "lee@example.org", "spring#2026", "spring#2026")).getStringExtra("messageExtra"));
        assertEquals("The password is too short.",
                nextScreen(create("Lee", "Park", "lee@example.org", "Sp#1", "Sp#1")).getStringExtra("messageExtra"));
        assertEquals("A first name is required.",
                nextScreen(create("", "Park", "lee@example.org", "Spring#2026", "Spring#2026")).getStringExtra("messageExtra"));
        // None of the three refused forms stored an account.
        assertNull(account());
    }

    @Test
    public void forgotPasswordClosesTheFormForAKnownEmailAndExplainsAnUnknownOne() {
        // A known e-mail makes the form finish with RESULT_OK rather than show a popup, so the
        // test waits for isFinishing and then reads the result code.
        DelegatedActivity known = forgot("sam@example.org");
        Screens.settle(known::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(known).getResultCode());

        // open destroys the first form before building this one, so only this form receives the
        // service's answer.
        DelegatedActivity unknown = forgot("nobody@example.org");
        assertEquals("No account was found for that E-mail address.", nextScreen(unknown).getStringExtra("messageExtra"));
    }

    @Test
    public void theEntryScreenOffersTheEventCodeBeforeCreatingAnAccountAndTheLoginFormOtherwise() {
        // With this login style the entry screen's left button opens delegate 5, the event-code
        // screen, and its right button opens delegate 2, the login form. The stored event code is
        // what the code screen compares against.
        setApp("Create Account@@@Event Code", "NW2026");
        DelegatedActivity entry = open(1);
        entry.findViewById(R.id.leftBtn).performClick();
        // getNextStartedActivity removes the intent it returns, so the right button's intent is
        // read fresh by the next call.
        assertEquals(5, shadowOf(entry).getNextStartedActivity().getIntExtra("activityDelegateExtraId", 0));
        entry.findViewById(R.id.rightBtn).performClick();
        assertEquals(2, shadowOf(entry).getNextStartedActivity().getIntExtra("activityDelegateExtraId", 0));

        DelegatedActivity code = open(5);
        ((EditText) code.findViewById(R.id.eventCodeET)).setText("WRONG1");
        // A code that differs from the stored one is refused with a popup, and the screen stays
        // open for another try.
        code.findViewById(R.id.submitEventCodeBtn).performClick();
        assertEquals("Event code is not valid for this event", shadowOf(code).getNextStartedActivity().getStringExtra("messageExtra"));
        ((EditText) code.findViewById(R.id.eventCodeET)).setText("nw2026");
        // The stored code is typed in lowercase, so the comparison must ignore case. Acceptance
        // opens delegate 3, the create-account form.
        code.findViewById(R.id.submitEventCodeBtn).performClick();
        assertEquals(3, shadowOf(code).getNextStartedActivity().getIntExtra("activityDelegateExtraId", 0));
    }

    @Test
    public void skippingRegistrationCreatesAnAnonymousAccountAndRemembersTheSkip() {
        // Delegate 6 is the skip screen; its left button skips. That starts CreateAccountService,
        // which runStarted runs before the checks.
        DelegatedActivity skip = open(6);
        skip.findViewById(R.id.leftBtn).performClick();
        Screens.runStarted(CreateAccountService.class);
        assertEquals(BannerActivity.class.getName(), nextScreen(skip).getComponent().getClassName());

        AccountDetails account = account();
        // The anonymous account is stored with the fixed first name "111" rather than a typed one.
        assertEquals("111", account.getAccountFirstName());
        assertTrue(new AppInfoDao(RuntimeEnvironment.getApplication()).findFirst(new QueryParams()).isLoggedIn());
        // The skip is stored as a preference whose key is skippedRegistration followed by the
        // event ID, so it is remembered per event.
        assertTrue(EventUtils.isTrue(EventUtils.getPreference("skippedRegistration" + SampleEventRows.EVENT)));
    }

    @Test
    public void theSupportLinkOfEachFormOpensTheEventsSupportPage() {
        // Delegate 3 is the create-account form and delegate 4 the forgot-password form. Each pass
        // of the loop opens a fresh form and closes the one before.
        for (int delegate : new int[] {3, 4}) {
            DelegatedActivity form = open(delegate);
            form.findViewById(R.id.technical_support).performClick();
            // These forms put the page in the intent's data with the event ID and an empty aid
            // value. The login form instead passes its page in a webviewUrl extra.
            assertEquals("https://www.support-portal.example/app/support/index.asp?EventID=2001&aid=",
                    shadowOf(form).getNextStartedActivity().getDataString());
        }
    }

    /**
     * Writes the entry screen's login style and event code into the first app row, then clears the
     * cached info as loadEvent does.
     */
    private static void setApp(String loginStyle, String eventCode) {
        AppInfoDao apps = new AppInfoDao(RuntimeEnvironment.getApplication());
        AppInfo app = apps.findFirst(new QueryParams());
        app.setEventLoginStyle(loginStyle);
        app.setEventCode(eventCode);
        apps.update(app);
        EventScribeApplication.clearCachedInfo();
    }

    /**
     * Opens the create-account form, fills all five fields, taps the button and runs any started
     * CreateAccountService before returning. Answers still reach the screen later, so callers poll
     * with nextScreen or settle.
     */
    private static DelegatedActivity create(String first, String last, String email, String password, String confirm) {
        DelegatedActivity screen = open(3);
        ((EditText) screen.findViewById(R.id.firstNameET)).setText(first);
        ((EditText) screen.findViewById(R.id.lastNameET)).setText(last);
        ((EditText) screen.findViewById(R.id.emailET)).setText(email);
        ((EditText) screen.findViewById(R.id.customPWET)).setText(password);
        ((EditText) screen.findViewById(R.id.confirmPWET)).setText(confirm);
        screen.findViewById(R.id.createAccountBtn).performClick();
        Screens.runStarted(CreateAccountService.class);
        return screen;
    }

    /**
     * Opens the forgot-password form, types the e-mail and submits. Unlike create it runs no
     * service, so callers wait with settle or nextScreen.
     */
    private static DelegatedActivity forgot(String email) {
        DelegatedActivity screen = open(4);
        ((EditText) screen.findViewById(R.id.emailET)).setText(email);
        screen.findViewById(R.id.submitForgotPasswordBtn).performClick();
        return screen;
    }

    /**
     * Controller of the screen currently open. It is kept across helper calls so open can tear it
     * down, and loadEvent resets it to null.
     */
    private static ActivityController<DelegatedActivity> shown;

    /** Opens the delegate's screen, the previous one closed (it would otherwise still take the service's answers). */
    private static DelegatedActivity open(int delegate) {
        // Takes the previous screen through pause, stop and destroy so that it stops receiving
        // answers meant for the new one.
        if (shown != null) shown.pause().stop().destroy();
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2)); // a tap within a second of the last one is ignored
        // setup takes the activity through create, start and resume, so its views exist and can be
        // clicked.
        shown = Robolectric.buildActivity(DelegatedActivity.class,
                new Intent().putExtra("activityDelegateExtraId", delegate)).setup();
        return shown.get();
    }

    /**
     * Polls until the screen has started an activity that carries messageExtra or whose class name
     * ends in BannerActivity, then returns that intent. Any other started intent is removed from
     * the queue and skipped while polling.
     */
    private static Intent nextScreen(Activity screen) {
        // A one-element array lets the lambda keep the intent it found, because captured locals
        // must be effectively final.
        Intent[] next = new Intent[1];
        Screens.settle(() -> (next[0] = shadowOf(screen).getNextStartedActivity()) != null
                && (next[0].hasExtra("messageExtra") || next[0].getComponent().getClassName().endsWith("BannerActivity")));
        return next[0];
    }

    /**
     * Returns the first account row stored for the sample event, or null while none exists. The
     * settle conditions and the assertNull checks depend on that null.
     */
    private static AccountDetails account() {
        return new AccountDao(RuntimeEnvironment.getApplication()).findFirst(
                new QueryParams().addEqualFilter("appEventID", SampleEventRows.EVENT));
    }
}
