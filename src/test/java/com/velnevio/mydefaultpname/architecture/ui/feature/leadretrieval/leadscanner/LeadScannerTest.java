/*
 * Drives the badge scanner through Robolectric with camera permission granted and a fresh event
 * database from LeadEvent.load. Without a licence row, a scanner request from the lead list offers
 * a licence and then reports the server's 403. With licence 77 stored, a decoded QR result is
 * pushed to the lead-push endpoint. In the default mode the push opens the lead's profile, and in
 * continuous mode it shows a success dialog. Results are read back from the recorded pushes to
 * PUSH, the stored licence and lead rows, started intents, dialogs and toasts.
 */
package com.velnevio.mydefaultpname.architecture.ui.feature.leadretrieval.leadscanner;

import static com.velnevio.mydefaultpname.arch.data.repository.leadretrieval.LeadEvent.lastPush;
import static com.velnevio.mydefaultpname.arch.data.repository.leadretrieval.LeadEvent.lead;
import static com.velnevio.mydefaultpname.arch.data.repository.leadretrieval.LeadEvent.pushes;
import static com.velnevio.mydefaultpname.arch.data.repository.leadretrieval.LeadEvent.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.velnevio.mydefaultpname.arch.data.repository.leadretrieval.LeadEvent;
import com.velnevio.mydefaultpname.architecture.ui.feature.leadretrieval.leadlist.LeadListActivity;
import com.velnevio.mydefaultpname.architecture.ui.feature.leadretrieval.leadprofile.LeadProfileActivity;
import com.velnevio.mydefaultpname.database.EventDatabaseHelper;
import com.velnevio.mydefaultpname.permissions.LeadScannerRequest;
import com.velnevio.stsevents.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Scanning badges: behind the licence check (the server grants none), then with a licence row the test stores. */
@RunWith(RobolectricTestRunner.class)
public class LeadScannerTest {
    /**
     * Passed to pushes and lastPush to read back what the scanner sent to the lead-push endpoint.
     * Counting pushes before a scan lets a test tell whether that scan added one.
     */
    private static final String PUSH = "/app/leadRetrieval/leadPush2021-01.asp";
    /**
     * Queried directly after the UI acts, for licence rows and for the lead rows a scan stores.
     */
    private EventDatabaseHelper db;

    @Before
    public void setUp() throws Exception {
        // Each test takes its own helper from load, so a licence row exists only when that test
        // stores one with storeLicence.
        db = LeadEvent.load();
        // Granted before any activity is built, so no runtime permission request comes between
        // setup() and the scanning screen.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
    }

    /**
     * Runs the scanner through its full lifecycle with the given intent, then blocks until the
     * header reads "Scan a badge". Callers therefore feed results only to a screen whose setup
     * work has finished.
     */
    private static LeadScannerActivity scanner(Intent intent) throws InterruptedException {
        LeadScannerActivity scanner = Robolectric.buildActivity(LeadScannerActivity.class, intent).setup().get();
        TextView title = scanner.findViewById(R.id.tv_title);
        waitFor("the scanner header", () -> "Scan a badge".equals(title.getText().toString()));
        return scanner;
    }

    /**
     * For tests that skip the lead list: the intent carries LICENSE_ID 77, the same id those tests
     * store with storeLicence.
     */
    private static LeadScannerActivity licensedScanner() throws InterruptedException {
        return scanner(new Intent(RuntimeEnvironment.getApplication(), LeadScannerActivity.class)
                .putExtra("LICENSE_ID", 77));
    }

    /**
     * With no licence row, the request shows an AlertDialog with no_license_text. Its positive
     * button asks the server for a licence, which answers 403, so the test expects a toast quoting
     * the code, no licence row and no started scanner.
     */
    @Test
    public void withoutALicenceTheScanTileOffersOneAndShowsTheServersRefusal() throws Exception {
        LeadListActivity host = Robolectric.buildActivity(LeadListActivity.class).setup().get();

        new LeadScannerRequest(host).request();
        waitFor("the licence offer", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog offer = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(host.getString(R.string.no_license_text),
                ((TextView) offer.findViewById(android.R.id.message)).getText().toString());
        offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // getTextOfLatestToast stays null until a toast is shown, so this waits for the first
        // toast and the next line checks that it carries the status code.
        waitFor("the refusal", () -> ShadowToast.getTextOfLatestToast() != null);
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().contains("403"));
        assertEquals(0, db.getLeadRetrievalLicenseDao().countOf());
        // Had the refused request started the scanner, its intent would be queued here; null shows
        // the list stayed put.
        assertNull(shadowOf(host).getNextStartedActivity());
    }

    @Test
    public void aScannedBadgeIsSentWithTheStoredLicenceAndItsProfileOpens() throws Exception {
        // Stored before the list is built, so the request starts the scanner directly instead of
        // offering a licence, and passes the id on as LICENSE_ID.
        LeadEvent.storeLicence(db, 77);
        LeadListActivity host = Robolectric.buildActivity(LeadListActivity.class).setup().get();
        new LeadScannerRequest(host).request();
        // peekNextStartedActivity leaves the intent queued, so getNextStartedActivity on the next
        // line still returns it.
        waitFor("the scanner", () -> shadowOf(host).peekNextStartedActivity() != null);
        Intent scan = shadowOf(host).getNextStartedActivity();
        assertEquals(77, scan.getIntExtra("LICENSE_ID", -1));
        // The intent the list built is handed to the scanner unchanged, so the scan runs with the
        // list's real extras rather than those of licensedScanner.
        LeadScannerActivity scanner = scanner(scan);
        assertEquals("Dana Reyes", ((TextView) scanner.findViewById(R.id.tv_name)).getText().toString());

        // the camera stand-in hands the scanner the badge's code
        scanner.handleResult(new Result("7003|Mei|Lin", null, null, BarcodeFormat.QR_CODE));

        // The push and the profile start happen after handleResult returns. Waiting on a peek
        // keeps the intent for the next line.
        waitFor("the profile", () -> shadowOf(scanner).peekNextStartedActivity() != null);
        Intent profile = shadowOf(scanner).getNextStartedActivity();
        assertEquals(LeadProfileActivity.class.getName(), profile.getComponent().getClassName());
        // The profile is keyed by the first '|'-separated field of the scanned text, 7003.
        assertEquals("7003", profile.getStringExtra("LeadAccountID"));
        // The last request to PUSH carries the scanned account id and the licence from the intent
        // as strings, along with exhibitor 301 and staff 41.
        assertEquals("7003", lastPush(PUSH).get("accountIDuser"));
        assertEquals("77", lastPush(PUSH).get("licenseID"));
        assertEquals("301", lastPush(PUSH).get("exhibitorID"));
        assertEquals("41", lastPush(PUSH).get("staffID"));
        // The stored lead id must be 9200 plus the number of recorded pushes, e.g. "9201" when
        // this scan's push is the only one. The row keeps the last '|' field as its last name.
        assertEquals(String.valueOf(9200 + pushes(PUSH).size()), lead(db, "7003").getLeadId());
        assertEquals("Lin", lead(db, "7003").getLastName());
    }

    @Test
    public void inContinuousScanAScannedBadgeIsConfirmedAndTheScannerStaysOpen() throws Exception {
        LeadEvent.storeLicence(db, 77);
        // True in leadRetrievalScanMode selects continuous scan. commit writes it synchronously,
        // before the scanner reads it during setup.
        com.velnevio.mydefaultpname.DefaultValues.getCurrentUserPrefs().edit()
                .putBoolean("leadRetrievalScanMode", true).commit();
        LeadScannerActivity scanner = licensedScanner();
        // Taken before the scan so the check below can require exactly one new push.
        int before = pushes(PUSH).size();

        scanner.handleResult(new Result("7002|Tomas|Berg", null, null, BarcodeFormat.QR_CODE));

        // In this mode the scan ends in a SuccessDialog instead of a started profile, and no
        // activity is queued.
        waitFor("the confirmation", () -> ShadowDialog.getLatestDialog() instanceof SuccessDialog);
        assertEquals(before + 1, pushes(PUSH).size());
        assertEquals("7002", lastPush(PUSH).get("accountIDuser"));
        assertNull(shadowOf(scanner).getNextStartedActivity());
    }

    @Test
    public void aBadgeOfNoKnownAttendeeShowsTheInvalidCodeMessageAndSendsNothing() throws Exception {
        LeadEvent.storeLicence(db, 77);
        LeadScannerActivity scanner = licensedScanner();
        int before = pushes(PUSH).size();

        // A code that matches no attendee must be rejected before anything is pushed.
        scanner.handleResult(new Result("not-a-badge", null, null, BarcodeFormat.QR_CODE));

        // The toast has its own layout, so its text is read from R.id.text rather than through
        // getTextOfLatestToast. No wait is used, so the rejection must already be shown when
        // handleResult returns.
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(R.id.text);
        assertEquals(scanner.getString(R.string.lr_invalid_qr_code_error), toast.getText().toString());
        assertEquals(before, pushes(PUSH).size());
        assertNull(shadowOf(scanner).getNextStartedActivity());
    }

    @Test
    public void theScannersStatsButtonOpensTheExhibitorsStatsPage() throws Exception {
        LeadEvent.storeLicence(db, 77);
        // The secondary menu is searched by content description, not position. If several icons
        // match, the last one wins; if none matches, stats stays null and the click below throws.
        ViewGroup menu = licensedScanner().findViewById(R.id.secondary_menu_icons);
        View stats = null;
        for (int i = 0; i < menu.getChildCount(); i++) {
            if ("Statistics".contentEquals(String.valueOf(menu.getChildAt(i).getContentDescription()))) {
                stats = menu.getChildAt(i);
            }
        }

        stats.performClick();

        // The menu's context is the scanner activity, so that activity's shadow holds the intent
        // the click started.
        Intent page = shadowOf((android.app.Activity) menu.getContext()).getNextStartedActivity();
        StringBuilder extras = new StringBuilder();
        // Every extra's value is joined whatever its key, so the check only needs the stats URL to
        // appear in one of them.
        for (String key : page.getExtras().keySet()) extras.append(page.getExtras().get(key)).append(' ');
        // event, exhibitor and licence of the staff member's lead data, Base64 encoded
        assertTrue(extras.toString(), extras.toString().contains(
                "https://www.leads-portal.example/app/leadRetrieval/endpoints/stats.asp?lfp=MjAwMXwzMDF8MA=="));
    }
}
