/*
 * Exercises the learning-site flow reached from the container screen's Learning icon. Without a
 * session, the icon opens the login web view on the configured login page. When the web view lands
 * on a page ending in the user id, that id is saved as lmsUserId and the LMS home opens with its
 * tiles. With a saved id, the icon goes straight to the home while the last login is within the
 * session limit, and back to the login once it is older. setUp downloads the container config
 * first, so every test's picker is built on it.
 */
package com.velnevio.mydefaultpname.architecture.ui.feature.lms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.velnevio.mydefaultpname.DefaultValues;
import com.velnevio.mydefaultpname.account.Screens;
import com.velnevio.mydefaultpname.architecture.ui.feature.lms.home.LmsHomeActivity;
import com.velnevio.mydefaultpname.architecture.ui.feature.lms.login.LmsLoginActivity;
import com.velnevio.mydefaultpname.images.ImageLoaderFactory;
import com.velnevio.mydefaultpname.janus.JanusDownloadService;
import com.velnevio.mydefaultpname.janus.JanusLoadActivity;
import com.velnevio.stsevents.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

/**
 * The container's learning site: the Janus config names its login page and session length and holds the tile grid
 * of the LMS home; the login web view takes the user id from the page the site lands on after sign-in.
 */
@RunWith(RobolectricTestRunner.class)
public class LmsTest {
    /**
     * The container screen whose secondary menu holds the Learning icon. It is rebuilt for every
     * test after the config download.
     */
    private JanusLoadActivity picker;

    @Before
    public void containerScreenWithItsConfig() {
        ImageLoaderFactory.forType(0);
        // The download service runs before the picker is built, so the picker already has the
        // config that names the login page and the session length.
        Screens.runService(new Intent(RuntimeEnvironment.getApplication(), JanusDownloadService.class));
        picker = Robolectric.buildActivity(JanusLoadActivity.class).setup().get();
    }

    @Test
    public void signingInOnTheLearningSiteOpensTheLmsHomeWithItsTiles() {
        LmsLoginActivity login = openLearning(LmsLoginActivity.class);
        WebView page = login.findViewById(R.id.lms_login_webView);
        assertEquals("https://learn.eventapp.example/lms/login", shadowOf(page).getLastLoadedUrl());

        // Reports the post-sign-in page to the web view's client. The id at the end of that URL is
        // what ends up in lmsUserId.
        land(login, "https://learn.eventapp.example/lms/user/4711");
        assertEquals("4711", DefaultValues.getCurrentUserValue("lmsUserId"));
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(LmsHomeActivity.class.getName(), next.getComponent().getClassName());

        // Built from the started intent, so the home sees the same extras it would get in the app.
        LmsHomeActivity home = Robolectric.buildActivity(LmsHomeActivity.class, next).setup().get();
        // Waits until the tile grid shows Certificates before reading all tile texts once.
        Screens.settle(() -> Screens.texts(home.findViewById(R.id.brickwall)).contains("Certificates"));
        List<String> tiles = Screens.texts(home.findViewById(R.id.brickwall));
        assertTrue(tiles.toString(), tiles.contains("My Courses"));

        // signed in: the menu goes straight to the LMS home
        assertEquals(LmsHomeActivity.class.getName(), nextFromLearning().getComponent().getClassName());
    }

    @Test
    public void aSessionOlderThanTheConfiguredTimerSendsTheUserBackToTheLogin() {
        DefaultValues.saveStringPref("lmsUserId", "4711");
        // 3,599,000 ms ago still opens the home, while 3,700,000 ms ago opens the login, so the
        // configured session limit lies between these two ages.
        DefaultValues.saveLongPref("lmsLastLogin", System.currentTimeMillis() - 3599_000L);
        assertEquals(LmsHomeActivity.class.getName(), nextFromLearning().getComponent().getClassName());

        DefaultValues.saveLongPref("lmsLastLogin", System.currentTimeMillis() - 3700_000L);
        assertEquals(LmsLoginActivity.class.getName(), nextFromLearning().getComponent().getClassName());
        // Built without an intent, the home checks the session itself. The expired login makes it
        // finish and start the login screen.
        ActivityController<LmsHomeActivity> home = Robolectric.buildActivity(LmsHomeActivity.class).setup();
        assertTrue(home.get().isFinishing());
        assertEquals(LmsLoginActivity.class.getName(),
                shadowOf(home.get()).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Each call taps Learning again and takes the started intent off the queue, so repeated calls
     * in one test see only their own navigation.
     */
    private Intent nextFromLearning() {
        Screens.tap(picker.findViewById(R.id.secondary_menu_icons), "Learning");
        return shadowOf(picker).getNextStartedActivity();
    }

    /**
     * Fails unless Learning leads to the expected screen, then builds that screen from the same
     * intent.
     */
    private <T extends Activity> T openLearning(Class<T> screen) {
        Intent next = nextFromLearning();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    /** The web view arriving at a page, as it reports it to the screen's client. */
    private static void land(LmsLoginActivity login, String url) {
        WebView page = login.findViewById(R.id.lms_login_webView);
        WebViewClient client = shadowOf(page).getWebViewClient();
        // Started and then finished, the order a real load reports in, so the URL reaches the
        // screen whichever of the two callbacks it reads.
        client.onPageStarted(page, url, null);
        client.onPageFinished(page, url);
    }
}
