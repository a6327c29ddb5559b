/*
 * Exercises the BMI screen: results for standard and metric input, the toast and cleared result on
 * bad input, and the body mass table opening as a single image. Each test gets a fresh screen from
 * the @Before method, and all of them share the calculate helper, which types weight and height,
 * taps Calculate and reads the result text.
 */
package com.velnevio.mydefaultpname.bmi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.velnevio.mydefaultpname.SingleImageActivity;
import com.velnevio.mydefaultpname.account.SampleEventRows;
import com.velnevio.mydefaultpname.account.Screens;
import com.velnevio.stsevents.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BodyMassIndexTest {
    /**
     * Rebuilt before every test, so a unit switch or an earlier result never carries over between
     * tests.
     */
    private BodyMassIndexActivity screen;

    @Before
    public void open() {
        // The sample config rows are loaded before the activity is built, so the screen starts
        // from that config.
        SampleEventRows.load(SampleEventRows.config(), true);
        screen = Robolectric.buildActivity(BodyMassIndexActivity.class).setup().get();
    }

    @Test
    public void standardUnitsFirstThenMetricAfterSwitching() {
        // The screen starts in standard units: 154 lb and 69 in give 703 × 154 / 69² = 108262 /
        // 4761 ≈ 22.74, shown as "22.7".
        assertEquals("22.7", calculate("154", "69"));

        // Switching is done by tapping the view whose text is "Metric", as a user would.
        Screens.tap(screen.getWindow().getDecorView(), "Metric");
        // Metric: 70 kg and 175 cm give 70 / 1.75² = 70 / 3.0625 ≈ 22.86, shown as "22.9".
        assertEquals("22.9", calculate("70", "175"));
    }

    @Test
    public void aMissingOrUnreadableNumberClearsTheResultAndSaysSo() {
        // An empty height is rejected the same way as an unreadable one.
        calculate("70", "");
        assertEquals("Please enter a valid height and weight.", ShadowToast.getTextOfLatestToast());
        // "1.7.5" is not a single number, so it is rejected with the same toast.
        calculate("70", "1.7.5");
        assertEquals("Please enter a valid height and weight.", ShadowToast.getTextOfLatestToast());
        // After a rejected input the result text is empty rather than keeping a previous value.
        assertEquals("", ((TextView) screen.findViewById(R.id.results_tv)).getText().toString());
    }

    @Test
    public void theBodyMassTableOpensAsASingleImage() {
        // A result is computed first, so the table button is pressed from a screen that has
        // already shown a BMI.
        calculate("154", "69");
        screen.findViewById(R.id.body_mass_table_btn).performClick();
        Intent table = shadowOf(screen).getNextStartedActivity();
        assertEquals(SingleImageActivity.class.getName(), table.getComponent().getClassName());

        SingleImageActivity image = Robolectric.buildActivity(SingleImageActivity.class, table).setup().get();
        ImageView view = image.findViewById(R.id.image_iv);
        // The image is set asynchronously, so the test settles until the ImageView has a drawable
        // before asserting on it.
        Screens.settle(() -> view.getDrawable() != null);
        assertNotNull(view.getDrawable());
    }

    /**
     * Argument order is weight, then height. It returns whatever the result view shows after the
     * click, which is empty when the input is rejected.
     */
    private String calculate(String weight, String height) {
        ((EditText) screen.findViewById(R.id.weight_et)).setText(weight);
        ((EditText) screen.findViewById(R.id.height_et)).setText(height);
        screen.findViewById(R.id.calculate_btn).performClick();
        return ((TextView) screen.findViewById(R.id.results_tv)).getText().toString();
    }
}
