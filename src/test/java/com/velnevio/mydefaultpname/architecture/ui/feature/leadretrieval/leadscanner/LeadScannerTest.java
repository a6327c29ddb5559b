package com.velnevio.mydefaultpname.architecture.ui.feature.leadretrieval.leadscanner;

import static com.velnevio.mydefaultpname.arch.data.repository.leadretrieval.LeadEvent.pushes;
import static com.velnevio.mydefaultpname.arch.data.repository.leadretrieval.LeadEvent.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.velnevio.mydefaultpname.arch.data.repository.leadretrieval.LeadEvent;
import com.velnevio.mydefaultpname.architecture.data.entity.local.leadretrieval.LeadEntity;
import com.velnevio.mydefaultpname.architecture.ui.feature.leadretrieval.leadlist.LeadListActivity;
import com.velnevio.mydefaultpname.architecture.ui.feature.leadretrieval.leadprofile.LeadProfileActivity;
import com.velnevio.mydefaultpname.database.EventDatabaseHelper;
import com.velnevio.mydefaultpname.permissions.LeadScannerRequest;
import com.velnevio.stsevents.R;
import com.velnevio.stsevents.host.StandInRunner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

/** Scanning a badge: behind the licence check, then with a licence row the test itself stores. */
@RunWith(StandInRunner.class)
public class LeadScannerTest {
    private EventDatabaseHelper db;

    @Before
    public void setUp() throws Exception {
        db = LeadEvent.load();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
    }

    @Test
    public void withoutALicenceTheScanTileOffersOneAndTheServersRefusalIsShown() throws Exception {
        LeadListActivity host = Robolectric.buildActivity(LeadListActivity.class).setup().get();

        new LeadScannerRequest(host).request();
        waitFor("the licence dialog", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog offer = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(host.getString(R.string.no_license_text),
                ((TextView) offer.findViewById(android.R.id.message)).getText().toString());
        offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        waitFor("the refusal", () -> ShadowToast.getTextOfLatestToast() != null);
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().contains("403"));
        assertEquals(0, db.getLeadRetrievalLicenseDao().countOf());
        Intent started = shadowOf(host).getNextStartedActivity();
        assertTrue(started == null || !LeadScannerActivity.class.getName().equals(started.getComponent().getClassName()));
    }

    @Test
    public void aScannedBadgeIsSentWithTheLicenceStoredAndItsProfileOpens() throws Exception {
        LeadEvent.storeLicence(db, 77);
        LeadListActivity host = Robolectric.buildActivity(LeadListActivity.class).setup().get();
        new LeadScannerRequest(host).request();
        waitFor("the scanner", () -> peekStarted(host, LeadScannerActivity.class) != null);
        Intent scan = shadowOf(host).getNextStartedActivity();
        assertEquals(77, scan.getIntExtra("LICENSE_ID", -1));

        LeadScannerActivity scanner = Robolectric.buildActivity(LeadScannerActivity.class, scan).setup().get();
        TextView title = scanner.findViewById(R.id.tv_title);
        waitFor("the scanner header", () -> "Scan a badge".equals(title.getText().toString()));
        assertEquals("Sam Booth", ((TextView) scanner.findViewById(R.id.tv_name)).getText().toString());

        // the camera stand-in hands the scanner the badge's code
        scanner.handleResult(new Result("5004|Alan|Turing", null, null, BarcodeFormat.QR_CODE));
        waitFor("the profile", () -> peekStarted(scanner, LeadProfileActivity.class) != null);
        assertEquals("5004", shadowOf(scanner).getNextStartedActivity().getStringExtra("LeadAccountID"));

        List<Map<String, String>> sent = pushes("/app/leadRetrieval/leadPush2021-01.asp");
        Map<String, String> push = sent.get(sent.size() - 1);
        assertEquals("5004", push.get("accountIDuser"));
        assertEquals("77", push.get("licenseID"));
        assertEquals("301", push.get("exhibitorID"));
        assertEquals("41", push.get("staffID"));
        LeadEntity lead = db.getLeadRetrievalEntityDao().queryForId("5004");
        assertEquals(String.valueOf(9200 + sent.size()), lead.getLeadId());
        assertEquals("Turing", lead.getLastName());
    }

    @Test
    public void theScannersStatsButtonOpensTheExhibitorsStatsPage() throws Exception {
        LeadEvent.storeLicence(db, 77);
        Intent scan = new Intent(RuntimeEnvironment.getApplication(), LeadScannerActivity.class)
                .putExtra("LICENSE_ID", 77);
        LeadScannerActivity scanner = Robolectric.buildActivity(LeadScannerActivity.class, scan).setup().get();
        android.view.ViewGroup menu = scanner.findViewById(R.id.secondary_menu_icons);
        waitFor("the scanner menu", () -> button(menu, "Statistics") != null);

        button(menu, "Statistics").performClick();

        Intent page = shadowOf(scanner).getNextStartedActivity();
        StringBuilder extras = new StringBuilder();
        for (String key : page.getExtras().keySet()) extras.append(page.getExtras().get(key)).append(' ');
        // event, exhibitor and licence of the staff member's lead retrieval data, Base64 encoded
        assertTrue(extras.toString(), extras.toString().contains(
                "https://www.leads-portal.example/app/leadRetrieval/endpoints/stats.asp?lfp=MjAwMXwzMDF8MA=="));
    }

    private static android.view.View button(android.view.ViewGroup menu, String label) {
        for (int i = 0; i < menu.getChildCount(); i++) {
            if (label.contentEquals(String.valueOf(menu.getChildAt(i).getContentDescription()))) return menu.getChildAt(i);
        }
        return null;
    }

    @Test
    public void aBadgeOfNoKnownAttendeeShowsTheInvalidCodeMessageAndSendsNothing() throws Exception {
        LeadEvent.storeLicence(db, 77);
        Intent scan = new Intent(RuntimeEnvironment.getApplication(), LeadScannerActivity.class)
                .putExtra("LICENSE_ID", 77);
        LeadScannerActivity scanner = Robolectric.buildActivity(LeadScannerActivity.class, scan).setup().get();
        TextView title = scanner.findViewById(R.id.tv_title);
        waitFor("the scanner header", () -> "Scan a badge".equals(title.getText().toString()));
        int before = pushes("/app/leadRetrieval/leadPush2021-01.asp").size();

        scanner.handleResult(new Result("not-a-badge", null, null, BarcodeFormat.QR_CODE));

        TextView toast = ShadowToast.getLatestToast().getView().findViewById(R.id.text);
        assertEquals(scanner.getString(R.string.lr_invalid_qr_code_error), toast.getText().toString());
        assertEquals(before, pushes("/app/leadRetrieval/leadPush2021-01.asp").size());
        assertNull(shadowOf(scanner).getNextStartedActivity());
    }

    private static Intent peekStarted(android.app.Activity activity, Class<?> target) {
        Intent next = shadowOf(activity).peekNextStartedActivity();
        return next != null && target.getName().equals(next.getComponent().getClassName()) ? next : null;
    }
}
