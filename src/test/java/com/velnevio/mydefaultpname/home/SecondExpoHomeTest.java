/*
 * Loads event 2002 for an account through SampleEvent, stores its exhibitor data and lets
 * ActivityNavigator pick the home screen, which must be HomeActivity. The test taps the first
 * footer icon and waits for the sponsor list it opens to show a known sponsor. It then taps a
 * point inside the exhibitors area of the home image, mapped from picture to view coordinates, and
 * expects menuId 5.
 */
package com.velnevio.mydefaultpname.home;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.velnevio.mydefaultpname.booths.ExhibitorsDataLoader;
import com.velnevio.mydefaultpname.booths.sponsors.BoothSponsorSearchActivity;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.navigation.ActivityNavigator;
import com.velnevio.stsevents.R;
import com.velnevio.stsevents.host.SampleEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/** The first home (homeScreenVersion 1), as the stand-in's Second Expo config for Dana's account sets it up. */
@RunWith(RobolectricTestRunner.class)
public class SecondExpoHomeTest {

    @Test
    public void itsSponsorsIconListsTheSponsorsAndItsExhibitorsAreaOpensExhibitorsWithoutTheHub() throws Exception {
        SampleEvent.load("2002", "dana@example.org", "eventpass");
        // Stores the exhibitor data before any screen is built, so the sponsor list below has
        // entries to show.
        new ExhibitorsDataLoader(Conference.getConference("2002")).download();
        ActivityNavigator.openHome(RuntimeEnvironment.getApplication());
        // openHome starts from the application context, so the intent is read from the
        // application's shadow and the home is built from that same intent.
        Intent start = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), start.getComponent().getClassName());
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, start).setup().get();

        ((LinearLayout) home.findViewById(R.id.home_icons)).getChildAt(0).performClick();
        Intent sponsors = Shadows.shadowOf(home).getNextStartedActivity();
        assertEquals(BoothSponsorSearchActivity.class.getName(), sponsors.getComponent().getClassName());
        BoothSponsorSearchActivity list = Robolectric.buildActivity(BoothSponsorSearchActivity.class, sponsors).setup().get();
        // The sponsor list fills in through posted work, so the test polls until the sponsor's
        // name is visible.
        HomeTestEvent.await(() -> HomeTestEvent.texts(list).contains("Northwind Labs"));

        // The exhibitors area of the home graphic (812 portrait: x 450-625, y 220-370 of the picture).
        ImageView graphic = home.findViewById(R.id.lillypads);
        // Waits for the image to load at a width beyond 625, the area's right edge, so that the
        // tap point lies inside the picture.
        HomeTestEvent.await(() -> graphic.getDrawable() != null && graphic.getDrawable().getIntrinsicWidth() > 625);
        // The centre of the area in picture pixels: x = (450 + 625) / 2 = 537.5, rounded down to
        // 537, and y = (220 + 370) / 2 = 295.
        float[] exhibitors = {537, 295};
        // mapPoints rewrites the array in place with the ImageView's current scaling, which turns
        // picture pixels into view coordinates.
        graphic.getImageMatrix().mapPoints(exhibitors);
        // A single ACTION_UP is dispatched at the mapped point, with no ACTION_DOWN before it and
        // with down and event times of 0.
        graphic.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, exhibitors[0], exhibitors[1], 0));
        assertEquals(5, Shadows.shadowOf(home).getNextStartedActivity().getIntExtra("menuId", 0));
    }
}
