/*
 * Tests the launch gate, ShareUtils.getLaunchIntent, which picks the next screen a user must pass
 * before reaching the event. Setup loads sample rows with terms, front matter and slide downloads
 * turned on. The walk tests call the gate and record each screen's short class name plus any
 * contentID. They open each screen in Robolectric, answer it through takeStep and follow the
 * intent it starts, until AttendeeProfileActivity ends the walk. Other tests check single gate
 * decisions for consent and a missing email, the banner timer, and a second sample event's full
 * launch.
 */
package com.velnevio.mydefaultpname;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.velnevio.mydefaultpname.account.AccountDao;
import com.velnevio.mydefaultpname.account.AccountDetails;
import com.velnevio.mydefaultpname.account.BasicProfileActivity;
import com.velnevio.mydefaultpname.account.SampleEventRows;
import com.velnevio.mydefaultpname.apps.AppInfo;
import com.velnevio.mydefaultpname.apps.AppInfoDao;
import com.velnevio.mydefaultpname.config.ConfigInfo;
import com.velnevio.mydefaultpname.database.QueryParams;
import com.velnevio.mydefaultpname.gdpr.GdprActivity;
import com.velnevio.mydefaultpname.utils.ShareUtils;
import com.velnevio.stsevents.R;

import com.velnevio.mydefaultpname.home.BrickWallActivity;
import com.velnevio.mydefaultpname.posters.PosterQualitySelectionActivity;
import com.velnevio.mydefaultpname.tutorial.TutorialActivity;
import com.velnevio.stsevents.host.SampleEvent;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** The onboarding gate (ShareUtils.getLaunchIntent): each pending step in turn, each screen handing on to the next. */
@RunWith(RobolectricTestRunner.class)
public class OnboardingTest {
    private AccountDao accounts;

    @Before
    public void loadEvent() {
        ConfigInfo config = SampleEventRows.config();
        config.setTermsConditionsTitle("Terms of attendance");
        config.setTermsConditionsText("<p>Be kind.</p>");
        config.setTermsConditionsButton("Accept");
        config.setFrontMatterTitle("Welcome");
        config.setFrontMatterText("<p>Welcome to the meeting.</p>");
        config.setFrontMatterButton("Continue");
        // Slide downloads are on, and the walk expects a SlideQualityActivity step.
        config.setSlideDownloads("1");
        config.setLabels(String.join("@@@", Collections.nCopies(34, "label")));
        SampleEventRows.load(config, true);
        // Account rows for the loaded event; account() reads the first one.
        accounts = new AccountDao(RuntimeEnvironment.getApplication());
    }

    @Test
    public void aNewAccountWalksProfileTermsFrontMatterSlidesAndCalendarInOrder() {
        AccountDetails account = account();
        // Clearing the last name and email is what sends the gate to the profile screen first.
        account.setAccountLastName(null);
        account.setAccountEmail(null);
        // Consent is already given, so the GDPR screen is skipped, as the consent test shows.
        account.setPrivacyConsent("1");
        accounts.update(account);
        // Cached app info is dropped so later reads see the updated account row.
        EventScribeApplication.clearCachedInfo();

        List<String> steps = new ArrayList<>();
        Intent next = ShareUtils.getLaunchIntent(RuntimeEnvironment.getApplication(), account(),
                EventScribeApplication.getSettingsInfo());
        // The cap of eight stops the walk if a gate keeps returning a screen; six steps are
        // expected.
        while (next != null && steps.size() < 8) {
            String screen = next.getComponent().getClassName().replace("com.velnevio.mydefaultpname", "");
            // ContentDetailsActivity appears twice and is told apart by its contentID extra, 1 and
            // then 2.
            steps.add(screen + (next.hasExtra("contentID") ? next.getIntExtra("contentID", 0) : ""));
            next = takeStep(next);
        }

        assertEquals(Arrays.asList(".account.BasicProfileActivity", ".ContentDetailsActivity1", ".ContentDetailsActivity2",
                ".SlideQualityActivity", ".CalendarFavsSelectionActivity", ".attendees.AttendeeProfileActivity"), steps);
        // Read again from the database, so the asserts see what each screen saved.
        AccountDetails done = account();
        assertEquals("Reyes", done.getAccountLastName());
        // Both acceptances end up signed on the stored account.
        assertEquals(true, done.isPrivacySigned() && done.isFrontMatterSigned());
        assertEquals(true, EventScribeApplication.getSettingsInfo().isRetinaSlidesOptionSet()
                && EventScribeApplication.getSettingsInfo().isCalendarOptionSet());
    }

    @Test
    public void consentStillToSignComesFirstAndAnAcceptedConsentIsPassed() {
        AccountDetails account = account();
        account.setPrivacyConsent("0");
        // With consent "0" and GDPR unsigned, GdprActivity comes before everything else.
        assertEquals(GdprActivity.class.getName(), gate(account).getComponent().getClassName());

        account.setPrivacyConsent("1");
        assertEquals(ContentDetailsActivity.class.getName(), gate(account).getComponent().getClassName());

        account.setPrivacyConsent("0");
        // A signed GDPR flag passes the gate even while privacyConsent is still "0".
        account.setGdprSigned(true);
        assertEquals(ContentDetailsActivity.class.getName(), gate(account).getComponent().getClassName());
    }

    @Test
    public void aProfileMissingItsEmailIsAskedForUnlessRegistrationWasSkipped() {
        AccountDetails account = account();
        // An empty email counts as missing, the same as the null in the walk test.
        account.setAccountEmail("");
        assertEquals(BasicProfileActivity.class.getName(), gate(account).getComponent().getClassName());

        // The per-event preference key ends in the event id; the value "1" marks registration as
        // skipped.
        EventUtils.setPreference("skippedRegistration" + SampleEventRows.EVENT, "1");
        assertEquals(ContentDetailsActivity.class.getName(), gate(account).getComponent().getClassName());
    }

    private static Intent gate(AccountDetails account) {
        return ShareUtils.getLaunchIntent(RuntimeEnvironment.getApplication(), account, EventScribeApplication.getSettingsInfo());
    }

    /** Opens the step's screen, answers it as a user would, and returns the screen it opens (null at the end). */
    private static Intent takeStep(Intent step) {
        String name = step.getComponent().getClassName();
        // The attendee profile is the last step, so the walk stops without opening it.
        if (name.endsWith("AttendeeProfileActivity")) return null;
        // The step's own intent is passed in so extras such as contentID reach the screen.
        Activity screen = Robolectric.buildActivity(activityClass(name), step).setup().get();
        // Each branch presses the answer the walk wants: profile saved, content accepted, high
        // quality for slides and posters, and no calendar favourites.
        if (screen instanceof BasicProfileActivity) {
            ((EditText) screen.findViewById(R.id.basic_profile_last_name_et)).setText("Reyes");
            ((EditText) screen.findViewById(R.id.basic_profile_email_et)).setText("dana@example.org");
            screen.findViewById(R.id.basic_profile_save_btn).performClick();
        } else if (screen instanceof ContentDetailsActivity) {
            ((ContentDetailsActivity) screen).contentBtnPressed(null);
        } else if (screen instanceof WifiRequiredActivity) {
            ((WifiRequiredActivity) screen).highBtnPressed(null);
        } else if (screen instanceof SlideQualityActivity) {
            ((SlideQualityActivity) screen).highBtnPressed(null);
        } else if (screen instanceof PosterQualitySelectionActivity) {
            ((PosterQualitySelectionActivity) screen).highQualityPressed(null);
        } else if (screen instanceof CalendarFavsSelectionActivity) {
            ((CalendarFavsSelectionActivity) screen).noFavsBtnPressed(null);
        }
        // The first activity the screen started is the next step, or null if it started none.
        return shadowOf(screen).getNextStartedActivity();
    }

    private static Class<? extends Activity> activityClass(String name) {
        try {
            // asSubclass rejects a class that isn't an Activity with ClassCastException.
            return Class.forName(name).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            // An unknown class name fails the test instead of quietly ending the walk.
            throw new IllegalStateException(e);
        }
    }

    private AccountDetails account() {
        // Queries again on every call, so it reflects updates the screens made.
        return accounts.findFirst(new QueryParams().addEqualFilter("appEventID", SampleEventRows.EVENT));
    }

    /** The sample rows' app info names a splash but no sponsor splash: when the banner's timer runs out, the launch screen opens. */
    @Test
    public void withNoSponsorSplashTheBannerTimerOpensTheLaunchScreen() {
        AppInfoDao apps = new AppInfoDao(RuntimeEnvironment.getApplication());
        AppInfo app = apps.findFirst(new QueryParams().addEqualFilter("eventID", SampleEventRows.EVENT));
        app.setPortSplash("https://www.eventapp.example/images/splash2001.png");
        apps.update(app);
        EventScribeApplication.clearCachedInfo();
        BannerActivity banner = Robolectric.buildActivity(BannerActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4)); // the timer's default, 3.5 s

        // With no sponsor splash, the banner goes straight to the gate's first pending step,
        // ContentDetailsActivity.
        assertEquals(ContentDetailsActivity.class.getName(), shadowOf(banner).getNextStartedActivity().getComponent().getClassName());
    }

    /** Second Expo's sample config and app info: the sponsor splash, then each launch step once, then its home. */
    @Test
    public void secondExposLaunchStepsEachShowOnceBeforeItsHome() throws Exception {
        SampleEvent.load("2002");
        BannerActivity banner = Robolectric.buildActivity(BannerActivity.class).setup().get();
        // Called directly instead of waiting for the timer; with a sponsor splash it opens
        // SplashActivity.
        banner.startNextScreen();
        assertEquals(SplashActivity.class.getName(), shadowOf(banner).getNextStartedActivity().getComponent().getClassName());

        List<String> steps = new ArrayList<>();
        // The walk starts from the loaded event's own account, read through the application.
        Intent next = gate(EventScribeApplication.getAccountDetails());
        while (next != null && steps.size() < 8) {
            steps.add(next.getComponent().getClassName().replace("com.velnevio.mydefaultpname", "")
                    + (next.hasExtra("contentID") ? next.getIntExtra("contentID", 0) : ""));
            next = takeStep(next);
        }
        // There is no profile or consent step here, and a poster quality step appears that the
        // first sample does not have.
        assertEquals(Arrays.asList(".ContentDetailsActivity1", ".ContentDetailsActivity2", ".SlideQualityActivity",
                ".posters.PosterQualitySelectionActivity", ".CalendarFavsSelectionActivity", ".attendees.AttendeeProfileActivity"), steps);
        // After the walk, the gate gives the tutorial once. The next call, with nothing answered
        // in between, goes home, so the tutorial counts as shown once it has been offered.
        assertEquals(TutorialActivity.class.getName(), gate(EventScribeApplication.getAccountDetails()).getComponent().getClassName());
        assertEquals(BrickWallActivity.class.getName(), gate(EventScribeApplication.getAccountDetails()).getComponent().getClassName());
    }
}
