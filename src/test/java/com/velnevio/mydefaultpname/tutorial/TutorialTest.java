package com.velnevio.mydefaultpname.tutorial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.account.SampleEventRows;
import com.velnevio.mydefaultpname.config.ConfigInfo;
import com.velnevio.mydefaultpname.home.HomeActivity;
import com.velnevio.mydefaultpname.utils.ShareUtils;
import com.velnevio.stsevents.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The tutorial, the last onboarding step: offered once per event, its screens in turn, then home. */
@RunWith(RobolectricTestRunner.class)
public class TutorialTest {

    @Before
    public void loadEvent() {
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
        Intent step = gate();
        assertEquals(TutorialActivity.class.getName(), step.getComponent().getClassName());
        assertEquals(HomeActivity.class.getName(), gate().getComponent().getClassName()); // only once per event

        TutorialActivity tutorial = Robolectric.buildActivity(TutorialActivity.class, step).setup().get();
        assertEquals("Welcome to the app", tutorial.findViewById(R.id.ad_iv).getContentDescription());
        tutorial.advance();
        assertEquals("Build your schedule", tutorial.findViewById(R.id.ad_iv).getContentDescription());
        tutorial.advance();

        assertTrue(tutorial.isFinishing());
        assertEquals(HomeActivity.class.getName(), shadowOf(tutorial).getNextStartedActivity().getComponent().getClassName());
    }

    private static Intent gate() {
        return ShareUtils.getLaunchIntent(RuntimeEnvironment.getApplication(), EventScribeApplication.getAccountDetails(),
                EventScribeApplication.getSettingsInfo());
    }
}
