/*
 * Loads the sample event, opens the task scanner, hands it a kiosk print code as though the camera
 * had read it, then waits for the activity to finish and checks the toast produced from the
 * kiosk's answer.
 */
package com.velnevio.mydefaultpname.qrcodes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.velnevio.mydefaultpname.account.SampleEventRows;
import com.velnevio.mydefaultpname.account.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** The badge kiosk: a badge code scanned at the kiosk asks the server to print the attendee's badge. */
@RunWith(RobolectricTestRunner.class)
public class BadgeKioskTest {

    @Test
    public void aPrintCodeSendsTheBadgeRequestAndShowsTheKiosksAnswer() {
        SampleEventRows.load(SampleEventRows.config(), true);
        TaskScannerActivity scanner = Robolectric.buildActivity(TaskScannerActivity.class).setup().get();

        // the camera hands the scanner the kiosk's code
        scanner.handleResult(new Result("https://www.eventapp.example/kiosk/badging?action=print&data=STATION-2",
                null, null, BarcodeFormat.QR_CODE));
        // The answer arrives after the scan call returns, so the test waits on isFinishing before
        // reading the toast.
        Screens.settle(scanner::isFinishing);

        assertTrue(scanner.isFinishing());
        assertEquals("Your badge is printing at the kiosk.", ShadowToast.getTextOfLatestToast());
    }
}
