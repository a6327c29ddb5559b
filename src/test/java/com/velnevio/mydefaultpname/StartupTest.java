/*
 * Launches the app at ContainerLoadActivity and follows the screens it opens by itself, checking
 * where it ends up. With no event loaded it should reach JanusLoadActivity; with the sample event
 * loaded it should reach BrickWallActivity. follow builds each started activity from its intent
 * and repeats until the wanted class appears or the time runs out. storageAllowed runs before each
 * test, so screens start with the image loader prepared and storage permission granted.
 */
package com.velnevio.mydefaultpname;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.velnevio.mydefaultpname.home.BrickWallActivity;
import com.velnevio.mydefaultpname.janus.JanusLoadActivity;
import com.velnevio.stsevents.host.SampleEvent;
import com.velnevio.mydefaultpname.images.ImageLoaderFactory;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** The app's start from its launcher, following the screens that it opens itself. */
@RunWith(RobolectricTestRunner.class)
public class StartupTest {
    /**
     * The shadow of this application records activity starts from every screen, so follow can pick
     * up each next screen.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void storageAllowed() {
        ImageLoaderFactory.forType(0);
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    @Test
    public void withNoEventLoadedTheLauncherOpensTheEventPicker() throws Exception {
        assertEquals(JanusLoadActivity.class, follow(ContainerLoadActivity.class, JanusLoadActivity.class, 10));
    }

    @Test
    public void withTheSampleEventLoadedTheLauncherReachesItsHomeScreen() throws Exception {
        SampleEvent.load();

        // The time limit is only an upper bound; follow returns as soon as the home screen has
        // opened.
        assertEquals(BrickWallActivity.class, follow(ContainerLoadActivity.class, BrickWallActivity.class, 40));
    }

    /** Starts the screen, then each screen that the app starts, until the wanted one opens or time runs out. */
    private Class<?> follow(Class<? extends Activity> start, Class<?> wanted, int seconds) throws Exception {
        Class<?> shown = start;
        Robolectric.buildActivity(start).setup();
        // A wall-clock deadline is used because the screens wait on real background work. Each
        // pass sleeps 50 ms of real time and moves the main looper on by 100 ms.
        long end = System.currentTimeMillis() + seconds * 1000L;
        while (shown != wanted && System.currentTimeMillis() < end) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Intent next = shadowOf(app).getNextStartedActivity();
            // Intents without a component are skipped, because there is no class to build from
            // them.
            if (next != null && next.getComponent() != null) {
                @SuppressWarnings("unchecked")
                Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
                Robolectric.buildActivity(type, next).setup();
                // Only the latest screen is tracked. On timeout follow returns it, so the
                // assertion shows where startup stopped.
                shown = type;
            }
        }
        return shown;
    }
}
