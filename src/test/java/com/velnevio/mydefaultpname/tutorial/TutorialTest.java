/*
 * Checks the tutorial flow through ShareUtils.getLaunchIntent: with a tutorial in the event JSON,
 * the first launch goes to TutorialActivity and the next to HomeActivity. TutorialActivity is
 * stepped through by reading each screen's accessibility label, and after the last screen it
 * finishes and starts home. A second test loads event 2002 and samples the centre pixel of each
 * drawn screen image.
 */
package com.velnevio.mydefaultpname.tutorial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.account.SampleEventRows;
import com.velnevio.mydefaultpname.config.ConfigInfo;
import com.velnevio.mydefaultpname.home.HomeActivity;
import com.velnevio.mydefaultpname.utils.ShareUtils;
import com.velnevio.stsevents.R;
import com.velnevio.stsevents.host.SampleEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** The tutorial, the last onboarding step: offered once per event, its screens in turn, then home. */
@RunWith(RobolectricTestRunner.class)
public class TutorialTest {

    /**
     * Suppressing calendar sync and supplying a two-screen tutorial, each screen with one image
     * and one accessibility label, sets up the event that the launch decision reads.
     */
    private static void loadEvent() {
        ConfigInfo config = SampleEventRows.config();
        config.setSupressCalSync("1");
        config.setEventJson("{\"tutorial\":{\"menuLabel\":\"Tutorial\",\"imageUrl\":\"https://www.eventapp.example/app/tutorial/\","
                + "\"widgets\":[{\"timeInterval\":30,\"images\":{\"one\":{\"id\":1,\"portImage\":\"Welcome.jpg\",\"landImage\":\"WelcomeLand.jpg\","
                + "\"chanceMult\":1,\"accessibilityLabel\":\"Welcome to the app\"}}},"
                + "{\"timeInterval\":30,\"images\":{\"two\":{\"id\":2,\"portImage\":\"Schedule.jpg\",\"landImage\":\"ScheduleLand.jpg\","
                + "\"chanceMult\":1,\"accessibilityLabel\":\"Build your schedule\"}}}]}}");
        SampleEventRows.load(config, true);
    }

    @Test
    public void theTutorialIsOfferedOnceAndItsScreensLeadToHome() {
        loadEvent();
        // gate() reads the stored account and settings on every call, so the second result
        // reflects what the first call recorded.
        Intent step = gate();
        assertEquals(TutorialActivity.class.getName(), step.getComponent().getClassName());
        assertEquals(HomeActivity.class.getName(), gate().getComponent().getClassName()); // only once per event

        TutorialActivity tutorial = Robolectric.buildActivity(TutorialActivity.class, step).setup().get();
        assertEquals("Welcome to the app", tutorial.findViewById(R.id.ad_iv).getContentDescription());
        // advance() moves on at once, so the timeInterval of 30 given in the JSON is never waited
        // for.
        tutorial.advance();
        assertEquals("Build your schedule", tutorial.findViewById(R.id.ad_iv).getContentDescription());
        // Advancing past the second and last screen finishes the tutorial and starts home.
        tutorial.advance();

        assertTrue(tutorial.isFinishing());
        assertEquals(HomeActivity.class.getName(), shadowOf(tutorial).getNextStartedActivity().getComponent().getClassName());
    }

    /** Second Expo's tutorial images, cached by the config download (type 8): each screen shows its own. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void eachScreenShowsItsImageFromTheConfigDownload() throws Exception {
        SampleEvent.load("2002");
        // Built without extras; the screens come from the loaded event.
        TutorialActivity tutorial = Robolectric.buildActivity(TutorialActivity.class).setup().get();
        assertShows(0xE65100, tutorial); // welcome.jpg
        tutorial.advance();
        assertShows(0x2E7D32, tutorial); // schedule.jpg
    }

    /** The middle of the screen's image as drawn is the given colour (give or take the JPEG's rounding). */
    private static void assertShows(int colour, TutorialActivity tutorial) {
        View image = tutorial.findViewById(R.id.ad_iv);
        // The bitmap takes the view's laid-out size, so the view must already be measured. Each
        // channel may differ by at most 3: a red of 0xE3 passes against 0xE6, but 0xE2 fails.
        Bitmap drawn = Bitmap.createBitmap(image.getWidth(), image.getHeight(), Bitmap.Config.ARGB_8888);
        image.draw(new Canvas(drawn));
        int shown = drawn.getPixel(drawn.getWidth() / 2, drawn.getHeight() / 2);
        // On failure the message is the sampled pixel in hex; alpha is never compared.
        assertTrue(Integer.toHexString(shown), Math.abs(Color.red(shown) - Color.red(colour)) < 4
                && Math.abs(Color.green(shown) - Color.green(colour)) < 4 && Math.abs(Color.blue(shown) - Color.blue(colour)) < 4);
    }

    /**
     * Recomputes the launch destination from the current account and settings on each call.
     */
    private static Intent gate() {
        return ShareUtils.getLaunchIntent(RuntimeEnvironment.getApplication(), EventScribeApplication.getAccountDetails(),
                EventScribeApplication.getSettingsInfo());
    }
}
