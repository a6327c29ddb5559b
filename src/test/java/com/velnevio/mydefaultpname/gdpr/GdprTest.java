/*
 * Robolectric tests of the consent screen: before each test, sample event rows are loaded, the
 * first stored account's consent is cleared, and GdprActivity is opened with its form pulled by
 * the download service it starts. Tests sign through the checkbox, name field and submit button,
 * then check the queued Gdpr sync row, the account flag and the next launchpad login. Other tests
 * check the error messages for a missing tick or wrong name, and that downloading one event's form
 * keeps another event's form.
 */
package com.velnevio.mydefaultpname.gdpr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.velnevio.mydefaultpname.account.AccountDao;
import com.velnevio.mydefaultpname.account.AccountDetails;
import com.velnevio.mydefaultpname.account.AccountLoginCallback;
import com.velnevio.mydefaultpname.account.SampleEventRows;
import com.velnevio.mydefaultpname.account.Screens;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.database.QueryParams;
import com.velnevio.mydefaultpname.network.FileDownloader;
import com.velnevio.mydefaultpname.sync.SyncData;
import com.velnevio.mydefaultpname.sync.SyncDataDao;
import com.velnevio.stsevents.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import okhttp3.FormBody;

@RunWith(RobolectricTestRunner.class)
public class GdprTest {
    private GdprActivity screen;

    @Before
    public void openConsentScreen() {
        SampleEventRows.load(SampleEventRows.config(), true);
        Application app = RuntimeEnvironment.getApplication();
        AccountDao accounts = new AccountDao(app);
        AccountDetails account = accounts.findFirst(new QueryParams());
        // Consent is set to 0 and saved so the screen has consent to ask for; clearCachedInfo then
        // drops values the app read before the change.
        account.setPrivacyConsent("0");
        accounts.update(account);
        com.velnevio.mydefaultpname.EventScribeApplication.clearCachedInfo();

        screen = Robolectric.buildActivity(GdprActivity.class).setup().get();
        // no form stored yet: the screen asks GdprDownloaderService for it
        Screens.runService(shadowOf(app).getNextStartedService());
        // The submit label stays empty until the form has loaded, so its text is taken as the sign
        // the download finished.
        Screens.settle(() -> ((TextView) screen.findViewById(R.id.submit)).getText().length() > 0);
    }

    @Test
    public void theConsentFormIsPulledShownAndTheSignatureIsPushedSoTheNextLoginHasConsent() throws Exception {
        assertEquals("Please read how the event uses your data, then sign below.",
                ((TextView) screen.findViewById(R.id.instructions)).getText().toString());
        assertEquals("We keep your name, e-mail and session choices for this event only.",
                ((TextView) screen.findViewById(R.id.summary)).getText().toString());
        assertEquals("I agree", ((TextView) screen.findViewById(R.id.submit)).getText().toString());

        sign(true, "Dana Reyes");
        SyncDataDao queue = new SyncDataDao(RuntimeEnvironment.getApplication(), null);
        QueryParams gdpr = new QueryParams().addEqualFilter("dataType", "Gdpr");
        // Waits until a Gdpr row is queued and marked synced 1, which shows the signature was
        // pushed.
        Screens.settle(() -> queue.findFirst(gdpr) != null && "1".equals(queue.findFirst(gdpr).getSynced()));
        SyncData pushed = queue.findFirst(gdpr);
        assertEquals("1", pushed.getSynced());
        assertTrue(new AccountDao(RuntimeEnvironment.getApplication()).findFirst(new QueryParams()).isGdprSigned());

        // the launchpad now reports the consent for this account
        AccountLoginCallback login = new AccountLoginCallback(RuntimeEnvironment.getApplication(), "2001", "11766");
        // The login callback handles the launchpad answer; its account details must now report
        // privacy consent 1.
        new FileDownloader(RuntimeEnvironment.getApplication()).post(
                "https://www.eventapp.example/app/accounts/launchpad2021-01.asp",
                new FormBody.Builder().add("aid", "5001").add("eventID", "2001").add("clientID", "11766").build(), login);
        assertEquals("1", login.getAccountDetails().getPrivacyConsent());
    }

    @Test
    public void withoutTheTickOrTheUsersNameNothingIsSigned() {
        sign(false, "Dana Reyes");
        assertEquals("You must give your consent to continue.", popup());
        sign(true, "Someone Else");
        assertEquals("You must sign your full name to continue.", popup());
        // A different name and a first name alone are both refused; only the account holder's full
        // name, as in the first test, is accepted.
        sign(true, "Dana");
        assertEquals("You must sign your full name to continue.", popup());

        assertFalse(new AccountDao(RuntimeEnvironment.getApplication()).findFirst(new QueryParams()).isGdprSigned());
    }

    @Test
    public void downloadingTheFormAgainKeepsTheFormOfAnotherEvent() {
        GdprData other = new GdprData();
        // A form for event 2002 is stored first, and after event 2001's form is downloaded both
        // must still be present.
        other.setId("44");
        other.setAppEventID("2002");
        other.setAppClientID("11766");
        GdprDataDao forms = new GdprDataDao(RuntimeEnvironment.getApplication());
        forms.create(other);

        assertTrue(new GdprFormLoader(Conference.getConference("2001")).download());
        assertNotNull(forms.findFirst(new QueryParams().addEqualFilter("appEventID", "2001")));
        assertNotNull(forms.findFirst(new QueryParams().addEqualFilter("appEventID", "2002")));
    }

    private void sign(boolean consent, String name) {
        ((CheckBox) screen.findViewById(R.id.consent_checkbox)).setChecked(consent);
        ((EditText) screen.findViewById(R.id.full_name)).setText(name);
        screen.findViewById(R.id.submit).performClick();
    }

    private String popup() {
        Intent next = shadowOf(screen).getNextStartedActivity();
        // An error shows as a started activity carrying messageExtra; null means no activity was
        // started.
        return next == null ? null : next.getStringExtra("messageExtra");
    }
}
