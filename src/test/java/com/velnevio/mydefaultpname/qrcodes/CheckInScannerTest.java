/*
 * Exercises the check-in scanner in its two modes. The @Before loads the sample event with a
 * global "Once" check-in rule, a 3000 ms message time and check-in instructions, stores an AppUser
 * row for the current account, and opens the self check-in scanner by replaying the intent
 * ActivityNavigator starts from a bare activity. Attendant tests build their own scanner with
 * session 3001 extras. Codes go in through handleResult as if scanned, and Screens.settle waits
 * for the dialog, toast or status text that the server's answer produces.
 */
package com.velnevio.mydefaultpname.qrcodes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.velnevio.mydefaultpname.account.SampleEventRows;
import com.velnevio.mydefaultpname.account.Screens;
import com.velnevio.mydefaultpname.appusers.AppUser;
import com.velnevio.mydefaultpname.appusers.AppUserDao;
import com.velnevio.mydefaultpname.config.ConfigInfo;
import com.velnevio.mydefaultpname.dialogs.CheckInDialog;
import com.velnevio.mydefaultpname.navigation.ActivityNavigator;
import com.velnevio.stsevents.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

/** Session check-in scanners: the attendant's (one session, its status from the server) and the self check-in one. */
@RunWith(RobolectricTestRunner.class)
public class CheckInScannerTest {
    private CheckInScannerActivity scanner;

    @Before
    public void openScanner() {
        ConfigInfo config = SampleEventRows.config();
        config.setNavBgColor("#203040");
        config.setNavFgColor("#ffffff");
        config.setCheckInRuleSetting("Global");
        config.setGlobalCheckInRule("Once");
        // 3000 ms; the tests below idle the looper 4 s to get past it.
        config.setCheckInMessageTime("3000");
        config.setEventJson("{\"presentations\":{\"checkinInstructions\":\"Scan the code at the room door.\"}}");
        SampleEventRows.load(config, true);
        AppUser me = new AppUser();
        me.setAccountID(SampleEventRows.ACCOUNT);
        me.setAppEventID(SampleEventRows.EVENT);
        me.setAppClientID(SampleEventRows.CLIENT);
        // The current account's AppUser row is stored for this event before the scanner opens.
        new AppUserDao(RuntimeEnvironment.getApplication()).insert(me);

        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityNavigator.openCheckInSearch(home);
        // The intent the navigator started is taken from the shadow and used to build the scanner,
        // so it gets exactly the extras the app's own navigation gives.
        Intent open = shadowOf(home).getNextStartedActivity();
        scanner = Robolectric.buildActivity(CheckInScannerActivity.class, open).setup().get();
    }

    @Test
    public void theAttendantScannerShowsTheSessionsCheckInStatusFromTheServer() {
        // Session id, option and mode extras make this the attendant scanner; accountID is put as
        // an int.
        CheckInScannerActivity attendant = Robolectric.buildActivity(CheckInScannerActivity.class, new Intent()
                .putExtra("presentationIDExtra", "3001").putExtra("checkInOption", "1").putExtra("checkInMode", 0)
                .putExtra("accountID", 5001)).setup().get();
        TextView status = attendant.findViewById(R.id.scannerBottomText);
        // The status line is filled from the server's answer later, so the test waits for its
        // wording before comparing.
        Screens.settle(() -> status.getText().toString().contains("checked in"));

        // Nobody is checked in yet, so both the count and the percentage are zero.
        assertEquals("0 checked in 0%", status.getText().toString());
    }

    @Test
    public void theAttendantChecksInAScannedAttendeeThenStartsAgainWithTheSessionsCountUpdated() {
        AppUser attendee = new AppUser();
        attendee.setAccountID("7002");
        attendee.setAppEventID(SampleEventRows.EVENT);
        attendee.setAppClientID(SampleEventRows.CLIENT);
        // The scanned attendee's AppUser row is stored before the scan.
        new AppUserDao(RuntimeEnvironment.getApplication()).insert(attendee);
        CheckInScannerActivity attendant = attendant();
        attendant.handleResult(new Result("https://www.eventapp.example/badge?accountID=7002", null, null,
                BarcodeFormat.QR_CODE));
        Screens.settle(() -> ShadowDialog.getLatestDialog() instanceof CheckInDialog);
        String shown = ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.check_in_name)).getText().toString();
        // The dialog's name field must start with the stored attendee's name.
        assertTrue(shown, shown.startsWith("Tomas Berg"));

        // after the config's message time the scanner opens again for the next attendee
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
        // After the message time the attendant scanner finishes and starts a new copy of itself.
        assertTrue(attendant.isFinishing());
        Intent again = shadowOf(attendant).getNextStartedActivity();
        // The restart intent is replayed to open the next scanner, whose status must now show one
        // check-in.
        CheckInScannerActivity next = Robolectric.buildActivity(CheckInScannerActivity.class, again).setup().get();
        TextView status = next.findViewById(R.id.scannerBottomText);
        Screens.settle(() -> status.getText().toString().contains("checked in"));
        assertEquals("1 checked in 10%", status.getText().toString());
    }

    @Test
    public void anAttendeeCodeTheServerDoesNotKnowGetsTheUnrecognizedCodeNotice() {
        CheckInScannerActivity attendant = attendant();
        attendant.handleResult(new Result("https://www.eventapp.example/badge?accountID=7999", null, null,
                BarcodeFormat.QR_CODE));
        // This refusal arrives as a toast with a custom view, so its text is read from the
        // R.id.text view rather than through getTextOfLatestToast.
        Screens.settle(() -> ShadowToast.getLatestToast() != null);

        assertEquals("This QR code is not a valid login code.",
                ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.text)).getText().toString());
        // An account the server does not know must not open the check-in dialog.
        assertFalse(ShadowDialog.getLatestDialog() instanceof CheckInDialog);
    }

    /** The attendant's scanner for session 3001, opened as CheckInScannerRequest opens it. */
    private static CheckInScannerActivity attendant() {
        // Unlike the first attendant test, this intent names its component and carries no
        // accountID extra.
        return Robolectric.buildActivity(CheckInScannerActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                CheckInScannerActivity.class).putExtra("presentationIDExtra", "3001").putExtra("checkInOption", "1")
                .putExtra("checkInMode", 0)).setup().get();
    }

    @Test
    public void aSelfCheckInCodeChecksInToItsSessionAndShowsTheServersAnswer() {
        // the code is sent Base64.DEFAULT-encoded (ending in a line feed), as the app does
        scanner.handleResult(new Result("https://www.eventapp.example/checkin?presentation=3001", null, null,
                BarcodeFormat.QR_CODE));
        // The answer is awaited as a CheckInDialog, whose status view must name the session that
        // was checked in to.
        Screens.settle(() -> ShadowDialog.getLatestDialog() instanceof CheckInDialog);

        Dialog answer = ShadowDialog.getLatestDialog();
        assertEquals("Checked in to Opening Keynote: The Road Ahead",
                ((TextView) answer.findViewById(R.id.check_in_status)).getText().toString());
        // after the config's message time the self check-in scanner closes
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
        assertTrue(scanner.isFinishing());
        // The self check-in scanner closes without starting another, unlike the attendant one.
        assertNull(shadowOf(scanner).getNextStartedActivity());
    }

    @Test
    public void aCodeWithoutASessionIsRefusedBeforeAnyRequest() {
        // The booth code carries no presentation parameter.
        scanner.handleResult(new Result("https://www.eventapp.example/booth?boothid=B12", null, null, BarcodeFormat.QR_CODE));

        // The toast is checked straight after handleResult, without settling, so the refusal has
        // to happen before any request is sent.
        assertEquals("This QR code is not a valid presentation code.", ShadowToast.getTextOfLatestToast());
    }
}
