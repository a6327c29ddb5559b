package com.velnevio.mydefaultpname.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.velnevio.mydefaultpname.MenuActivity;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.database.QueryParams;
import com.velnevio.mydefaultpname.network.DataDownloader;
import com.velnevio.stsevents.host.StandInRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.ConscryptMode;

import java.util.List;

@RunWith(StandInRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class BrickWallActivityTest {

    @Test
    public void homeGridFromTheServerShowsTheEventsTilesAndATapOpensItsScreen() {
        Conference conference = HomeTestEvent.load();
        assertTrue(new DataDownloader(conference).download(23));

        HomeScreenGrid stored = new HomeScreenGridRepository(RuntimeEnvironment.getApplication())
                .findFirst(new QueryParams().addEqualFilter("appEventID", "2001"));
        assertEquals("Brickwall", stored.getGridType());
        assertEquals(18, stored.getWidgetsCollection().size());

        BrickWallActivity home = Robolectric.buildActivity(BrickWallActivity.class).setup().get();
        HomeTestEvent.await(() -> HomeTestEvent.texts(home).contains("Schedule"));
        List<String> texts = HomeTestEvent.texts(home);
        assertTrue(texts.toString(), texts.containsAll(List.of("Schedule", "Presentations", "Speakers", "Exhibitors", "Search")));

        HomeTestEvent.tap(home, "Schedule");
        Intent next = Shadows.shadowOf(home).getNextStartedActivity();
        assertEquals(MenuActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(2, next.getIntExtra("menuId", 0));
    }
}
