package com.velnevio.mydefaultpname;

import static com.velnevio.mydefaultpname.presenters.ui.SpeakerJobsTest.sampleEvent;
import static com.velnevio.mydefaultpname.presenters.ui.SpeakerJobsTest.shows;
import static com.velnevio.mydefaultpname.presenters.ui.SpeakerJobsTest.tapOpens;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.MenuItem;

import com.velnevio.mydefaultpname.maps.MapDao;
import com.velnevio.mydefaultpname.maps.MapData;
import com.velnevio.stsevents.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.fakes.RoboMenuItem;

@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class MapJobsTest {

    @Before
    public void setUp() {
        sampleEvent();
        // the two venue maps as the config handler stores them from the config's <maps>
        MapDao maps = new MapDao(RuntimeEnvironment.getApplication());
        maps.insert(map("Exhibit Hall", "https://www.eventapp.example/app/maps/hall.png"));
        maps.insert(map("Level 2", "https://www.eventapp.example/app/maps/level2.png"));
    }

    @Test
    public void choosingAMapShowsItAndTheNextArrowStepsToTheNext() {
        Activity select = Robolectric.setupActivity(MapSelectActivity.class);
        shows(select, "Exhibit Hall");

        MapTraverseActivity map = (MapTraverseActivity) tapOpens(select, "Level 2");
        assertEquals("Level 2", map.getSupportActionBar().getTitle().toString());

        MapTraverseActivity first = Robolectric.setupActivity(MapTraverseActivity.class);
        assertEquals("Exhibit Hall", first.getSupportActionBar().getTitle().toString());
        first.onOptionsItemSelected(new RoboMenuItem(R.id.right_traverse));
        assertEquals("Level 2", first.getSupportActionBar().getTitle().toString());
        assertTrue(first.maps.size() == 2);
    }

    private static MapData map(String label, String url) {
        MapData map = new MapData();
        map.setLabel(label);
        map.setUrl(url);
        map.setAppEventID("2001");
        map.setAppClientID("11766");
        return map;
    }
}
