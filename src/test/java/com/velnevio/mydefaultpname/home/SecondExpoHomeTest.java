package com.velnevio.mydefaultpname.home;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.LinearLayout;

import com.velnevio.mydefaultpname.booths.ExhibitorsDataLoader;
import com.velnevio.mydefaultpname.booths.sponsors.BoothSponsorSearchActivity;
import com.velnevio.stsevents.R;
import com.velnevio.stsevents.host.SampleEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/** The first home (homeScreenVersion 1) as Second Expo's config from the stand-in sets it up. */
@RunWith(RobolectricTestRunner.class)
public class SecondExpoHomeTest {

    @Test
    public void itsSponsorsIconListsTheSponsorsAndExhibitorsOpenWithoutTheHub() throws Exception {
        SampleEvent.load("2002");
        new ExhibitorsDataLoader(com.velnevio.mydefaultpname.conference.Conference.getConference("2002")).download();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();

        ((LinearLayout) home.findViewById(R.id.home_icons)).getChildAt(0).performClick();
        Intent sponsors = Shadows.shadowOf(home).getNextStartedActivity();
        assertEquals(BoothSponsorSearchActivity.class.getName(), sponsors.getComponent().getClassName());
        BoothSponsorSearchActivity list = Robolectric.buildActivity(BoothSponsorSearchActivity.class, sponsors).setup().get();
        HomeTestEvent.await(() -> HomeTestEvent.texts(list).contains("Northwind Labs"));

        home.gotoExhibitors(null);
        assertEquals(5, Shadows.shadowOf(home).getNextStartedActivity().getIntExtra("menuId", 0));
    }
}
