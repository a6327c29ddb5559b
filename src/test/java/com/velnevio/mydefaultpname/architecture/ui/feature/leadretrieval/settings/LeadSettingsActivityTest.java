/*
 * Checks the lead retrieval settings screen against a server that refuses every licence call with
 * 403. Asking for a licence shows the refusal, falls back to the no-licence radio and stores no
 * row. Giving back a stored licence is also refused, so the licensed radio and its row stay.
 * Picking continuous scan must write true to the leadRetrievalScanMode user pref. Radio states are
 * awaited rather than read at once, because the screen sets them from its stored state after setup
 * returns.
 */
package com.velnevio.mydefaultpname.architecture.ui.feature.leadretrieval.settings;

import static com.velnevio.mydefaultpname.arch.data.repository.leadretrieval.LeadEvent.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.RadioButton;

import com.velnevio.mydefaultpname.DefaultValues;
import com.velnevio.mydefaultpname.arch.data.repository.leadretrieval.LeadEvent;
import com.velnevio.mydefaultpname.database.EventDatabaseHelper;
import com.velnevio.stsevents.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** Lead retrieval settings: the device's licence (the server grants none) and the scan mode. */
@RunWith(RobolectricTestRunner.class)
public class LeadSettingsActivityTest {
    /**
     * Counted after each refusal to prove that the licence rows are unchanged.
     */
    private EventDatabaseHelper db;

    @Before
    public void setUp() throws Exception {
        db = LeadEvent.load();
    }

    @Test
    public void askingForALicenceShowsTheServersRefusalAndTheDeviceStaysUnlicensed() throws Exception {
        LeadSettingsActivity settings = Robolectric.buildActivity(LeadSettingsActivity.class).setup().get();
        RadioButton licensed = settings.findViewById(R.id.lead_get_license_radio_license);
        RadioButton unlicensed = settings.findViewById(R.id.lead_get_license_radio_no_license);
        // With no licence row the unlicensed radio ends up checked, and the licence help text
        // layout is shown.
        waitFor("the stored licence state", unlicensed::isChecked);
        assertEquals(View.VISIBLE, settings.findViewById(R.id.lead_get_licence_text_layout).getVisibility());

        // Checking the licensed radio requests a licence. After the 403 toast the screen must
        // switch back to unlicensed, which the second wait confirms.
        licensed.performClick();

        waitFor("the refusal", () -> ShadowToast.getTextOfLatestToast() != null);
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().contains("403"));
        waitFor("the unlicensed state again", unlicensed::isChecked);
        assertEquals(0, db.getLeadRetrievalLicenseDao().countOf());
    }

    @Test
    public void aStoredLicenceShowsAsLicensedIsKeptWhenTheServerRefusesItsReturnAndContinuousScanIsKept()
            throws Exception {
        // A stored row makes the licensed radio checked. The scan mode starts as scan-to-profile
        // because no mode pref has been written yet.
        LeadEvent.storeLicence(db, 77);
        LeadSettingsActivity settings = Robolectric.buildActivity(LeadSettingsActivity.class).setup().get();
        RadioButton licensed = settings.findViewById(R.id.lead_get_license_radio_license);
        RadioButton continuous = settings.findViewById(R.id.lead_scan_mode_radio_continuous_scan);
        RadioButton toProfile = settings.findViewById(R.id.lead_scan_mode_radio_scan_to_profile);
        waitFor("the stored licence", licensed::isChecked);
        waitFor("the scan mode", toProfile::isChecked);

        continuous.performClick();

        waitFor("continuous scan", continuous::isChecked);
        assertFalse(toProfile.isChecked());
        // false is the fallback when the key was never stored, so true shows that the radio wrote
        // the pref.
        assertTrue(DefaultValues.getCurrentUserPrefs().getBoolean("leadRetrievalScanMode", false));

        ((RadioButton) settings.findViewById(R.id.lead_get_license_radio_no_license)).performClick();
        // Clicking no-licence tries to give the licence back. The refusal must leave the licensed
        // radio checked and the single row in place.
        waitFor("the refusal", () -> ShadowToast.getTextOfLatestToast() != null);
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().contains("403"));
        waitFor("the licensed state again", licensed::isChecked);
        assertEquals(1, db.getLeadRetrievalLicenseDao().countOf());
    }
}
