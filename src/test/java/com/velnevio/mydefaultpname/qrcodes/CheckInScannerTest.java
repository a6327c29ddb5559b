package com.velnevio.mydefaultpname.qrcodes;

import static org.junit.Assert.assertEquals;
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
import com.velnevio.mydefaultpname.navigation.ActivityNavigator;
import com.velnevio.stsevents.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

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
        config.setCheckInMessageTime("3");
        config.setEventJson("{\"presentations\":{\"checkinInstructions\":\"Scan the code at the room door.\"}}");
        SampleEventRows.load(config, true);
        AppUser me = new AppUser();
        me.setAccountID(SampleEventRows.ACCOUNT);
        me.setAppEventID(SampleEventRows.EVENT);
        me.setAppClientID(SampleEventRows.CLIENT);
        new AppUserDao(RuntimeEnvironment.getApplication()).insert(me);

        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityNavigator.openCheckInSearch(home);
        Intent open = shadowOf(home).getNextStartedActivity();
        scanner = Robolectric.buildActivity(CheckInScannerActivity.class, open).setup().get();
    }

    @Test
    public void theAttendantScannerShowsTheSessionsCheckInStatusFromTheServer() {
        CheckInScannerActivity attendant = Robolectric.buildActivity(CheckInScannerActivity.class, new Intent()
                .putExtra("presentationIDExtra", "3001").putExtra("checkInOption", "1").putExtra("checkInMode", 0)
                .putExtra("accountID", 5001)).setup().get();
        TextView status = attendant.findViewById(R.id.scannerBottomText);
        Screens.settle(() -> status.getText().toString().contains("checked in"));

        assertEquals("0 checked in 0%", status.getText().toString());
    }

    @Test
    public void aSelfCheckInCodeChecksInToItsSessionAndShowsTheServersAnswer() {
        // the code is sent Base64.DEFAULT-encoded (ending in a line feed), as the app does
        scanner.handleResult(new Result("https://www.eventapp.example/checkin?presentation=3001", null, null,
                BarcodeFormat.QR_CODE));
        Screens.settle(() -> ShadowDialog.getLatestDialog() != null);

        Dialog answer = ShadowDialog.getLatestDialog();
        assertEquals("Checked in to Opening Keynote: The Road Ahead",
                ((TextView) answer.findViewById(R.id.check_in_status)).getText().toString());
    }

    @Test
    public void aCodeWithoutASessionIsRefusedBeforeAnyRequest() {
        scanner.handleResult(new Result("https://www.eventapp.example/booth?boothid=B12", null, null, BarcodeFormat.QR_CODE));

        assertEquals("This QR code is not a valid presentation code.", ShadowToast.getTextOfLatestToast());
    }
}
