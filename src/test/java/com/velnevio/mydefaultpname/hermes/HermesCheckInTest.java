/*
 * Checks scanning a session code. The scanner is handed a QR result as the camera would hand it,
 * finishes, and starts a service that the helper runs at once. The outcome arrives as PopupData on
 * the default EventBus, which this class subscribes to between setup and teardown and collects in
 * shown. One test expects the server's welcome with a 2500 ms duration, the other a refusal
 * wrapped in red font markup.
 */
package com.velnevio.mydefaultpname.hermes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.velnevio.mydefaultpname.account.SampleEventRows;
import com.velnevio.mydefaultpname.account.Screens;
import com.velnevio.mydefaultpname.popups.PopupData;
import com.velnevio.mydefaultpname.qrcodes.SimpleScannerActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** A Hermes session code scanned (the camera hands the scanner the code) checks the account in through the server. */
@RunWith(RobolectricTestRunner.class)
public class HermesCheckInTest {
    /**
     * Filled by onEvent. JUnit makes a new instance per test, so each test starts with an empty
     * list.
     */
    public final List<PopupData> shown = new ArrayList<>();

    @Subscribe
    public void onEvent(PopupData popup) {
        shown.add(popup);
    }

    @Before
    public void listen() {
        SampleEventRows.load(SampleEventRows.config(), true);
        // Registered before any scan, so popups posted during the scan are caught. @After
        // unregisters, so the default bus keeps no earlier test's instance.
        EventBus.getDefault().register(this);
    }

    @After
    public void stop() {
        EventBus.getDefault().unregister(this);
    }

    @Test
    public void aSessionCodeChecksTheAccountInAndShowsTheServersWelcome() {
        scan("https://www.eventapp.example/checkin?hermes=HALLA-0930");

        // Exactly one popup per scan.
        assertEquals(1, shown.size());
        assertEquals("Welcome to Hall A: you are checked in to the keynote.", shown.get(0).getMessage());
        assertEquals(2500L, shown.get(0).getDuration());
    }

    @Test
    public void aCodeTheServerRefusesIsShownInRed() {
        // This code carries only the hermes= part with no address before it, and the server's
        // answer is a refusal.
        scan("hermes=BADGE-0000");

        // matches must cover the whole message, so nothing may come before or after the red
        // markup.
        assertTrue(shown.get(0).getMessage(), shown.get(0).getMessage()
                .matches("<font color='#ff0000'>This code is not a session check-in code.</font>"));
    }

    private static void scan(String code) {
        SimpleScannerActivity scanner = Robolectric.buildActivity(SimpleScannerActivity.class).setup().get();
        scanner.handleResult(new Result(code, null, null, BarcodeFormat.QR_CODE));
        // The scanner closes right after handing off the code. The service it started is then run
        // on the test thread.
        assertTrue(scanner.isFinishing());
        Screens.runService(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
    }
}
