/*
 * Checks universal search over the stored event data. Each test stores rows, loads the home test
 * event, opens UniversalSearchActivity, types "robot" and waits until the expandable list has at
 * least one group. The first test stores presentations for two events and expects only the current
 * event's match, then checks that tapping its row opens PresentationDisplayActivity with its id.
 * The second switches presentations off and posters on in the config and expects the matching
 * poster as the only result.
 */
package com.velnevio.mydefaultpname;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

import com.velnevio.mydefaultpname.database.EventDatabaseHelper;
import com.velnevio.mydefaultpname.config.ConfigInfo;
import com.velnevio.mydefaultpname.home.HomeTestEvent;
import com.velnevio.mydefaultpname.posters.PosterData;
import com.velnevio.mydefaultpname.presentations.PresentationData;
import com.velnevio.stsevents.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.List;

/** Universal search (tile 29) over the event's stored data: typed text finds the matching items by section. */
@RunWith(RobolectricTestRunner.class)
public class UniversalSearchActivityTest {

    /**
     * Writes a presentation row straight through its DAO. Client id, schedule code and date are
     * the same for every row, so only the id, event and title vary.
     */
    private static void presentation(String id, String event, String title) throws Exception {
        PresentationData p = new PresentationData();
        p.setId(id);
        p.setAppEventID(event);
        p.setAppClientID("11766");
        p.setTitle(title);
        p.setScheduleCode("P");
        p.setDate("Monday, March 2");
        EventDatabaseHelper.getInstance(RuntimeEnvironment.getApplication()).daoFor(PresentationData.class).create(p);
    }

    @Test
    public void typedTextFindsTheEventsMatchingPresentationsAndARowOpensIt() throws Exception {
        HomeTestEvent.load();
        presentation("P-301", "2001", "Robotics in Surgery");
        // P-302 doesn't contain the text and P-901 belongs to event 2002. So exactly one
        // presentation, P-301, should match.
        presentation("P-302", "2001", "Cardiac Imaging");
        presentation("P-901", "2002", "Robotics for Another Event");

        UniversalSearchActivity search = Robolectric.buildActivity(UniversalSearchActivity.class).setup().get();
        EditText box = search.findViewById(R.id.search_box);
        box.setText("robot");
        ExpandableListView list = search.findViewById(android.R.id.list);
        // Results come from typing, with no direct call, so the test waits for the adapter to have
        // a group before reading it.
        HomeTestEvent.await(() -> list.getExpandableListAdapter() != null && list.getExpandableListAdapter().getGroupCount() > 0);

        ExpandableListAdapter results = list.getExpandableListAdapter();
        // One group holding one child: the single matching presentation of the current event.
        assertEquals(1, results.getGroupCount());
        assertEquals(1, results.getChildrenCount(0));
        assertEquals("Robotics in Surgery", ((PresentationData) results.getChild(0, 0)).getTitle());

        // The group is expanded first so that its child row has a position in the flat list to
        // click.
        list.expandGroup(0);
        // A new plain View is passed as the clicked view; only the flat position, worked out from
        // group 0 and child 0, decides which row opens.
        list.performItemClick(new View(search), list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(0, 0)), 0);
        Intent opened = Shadows.shadowOf(search).getNextStartedActivity();
        assertEquals("com.velnevio.mydefaultpname.presentations.PresentationDisplayActivity", opened.getComponent().getClassName());
        assertEquals("P-301", opened.getStringExtra("presentationID"));
    }

    @Test
    public void anEventWithPostersButNoPresentationsFindsItsPosters() throws Exception {
        ConfigInfo config = HomeTestEvent.config();
        // With presentations off and posters on, only a poster can match the search.
        config.setHasPresentations("0");
        config.setHasPosters("1");
        HomeTestEvent.load(config);
        PosterData poster = new PosterData();
        poster.setId("801");
        poster.setAppEventID("2001");
        poster.setAppClientID("11766");
        poster.setTitle("Robotic Suturing Outcomes");
        poster.setTitleSorting("Robotic Suturing Outcomes");
        EventDatabaseHelper.getInstance(RuntimeEnvironment.getApplication()).daoFor(PosterData.class).create(poster);

        UniversalSearchActivity search = Robolectric.buildActivity(UniversalSearchActivity.class).setup().get();
        ((EditText) search.findViewById(R.id.search_box)).setText("robot");
        ExpandableListView list = search.findViewById(android.R.id.list);
        HomeTestEvent.await(() -> list.getExpandableListAdapter() != null && list.getExpandableListAdapter().getGroupCount() > 0);

        ExpandableListAdapter results = list.getExpandableListAdapter();
        // The await above passes only once the adapter exists, and this states that in the failure
        // message.
        assertNotNull("no results shown", results);
        assertEquals(1, results.getGroupCount());
        assertEquals("Robotic Suturing Outcomes", ((PosterData) results.getChild(0, 0)).getTitle());
    }
}
