/*
 * Opens the lead scanner with a stored licence 77 and the camera permission, then waits for its
 * header. It then clicks the menu button labelled "Check Wifi" and expects the link to go to the
 * device as an ACTION_VIEW intent.
 */
package com.velnevio.mydefaultpname.menu;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velnevio.mydefaultpname.arch.data.repository.leadretrieval.LeadEvent;
import com.velnevio.mydefaultpname.architecture.ui.feature.leadretrieval.leadscanner.LeadScannerActivity;
import com.velnevio.stsevents.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Menu-bar buttons chosen by their action codes. */
@RunWith(RobolectricTestRunner.class)
public class SecondaryMenuTest {

    @Test
    public void theLeadScannersWifiButtonOpensItsSpeedTestLinkOutsideTheApp() throws Exception {
        LeadEvent.storeLicence(LeadEvent.load(), 77);
        // Granted before the activity is built, so the screen starts with camera access.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        LeadScannerActivity scanner = Robolectric.buildActivity(LeadScannerActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LeadScannerActivity.class).putExtra("LICENSE_ID", 77)).setup().get();
        TextView title = scanner.findViewById(R.id.tv_title);
        // The menu is read only after the header shows its scanning title, so its buttons are in
        // place.
        LeadEvent.waitFor("the scanner header", () -> "Scan a badge".equals(title.getText().toString()));
        ViewGroup menu = scanner.findViewById(R.id.secondary_menu_icons);

        button(menu, "Check Wifi").performClick();

        // the Wi-Fi item (1001) hands the link to the device; a website button would open the app's web view
        Intent link = shadowOf(scanner).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("https://www.google.com/search?q=speed+test", link.getDataString());
    }

    /**
     * Finds a button by content description, not by text. String.valueOf turns a missing
     * description into "null", so such a view never matches a real label. If nothing matches, the
     * test fails and names the label.
     */
    private static View button(ViewGroup menu, String label) {
        for (int i = 0; i < menu.getChildCount(); i++) {
            if (label.contentEquals(String.valueOf(menu.getChildAt(i).getContentDescription()))) return menu.getChildAt(i);
        }
        throw new AssertionError("no menu button " + label);
    }
}
