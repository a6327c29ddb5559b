/*
 * Covers the basic exhibitor path on sample event 2001. The feed is downloaded into BoothDao,
 * listed in the booth search and opened to a booth's details. A bookmark set in the list is pushed
 * by the sync and comes back from the server after the local rows are wiped and pulled again. The
 * screen helpers come from SpeakerJobsTest: shows waits for text and returns all shown text,
 * tapOpens and tapIn tap a row or a view inside it, and waitSynced waits on a sync queue entry.
 */
package com.velnevio.mydefaultpname.booths;

import static com.velnevio.mydefaultpname.presenters.ui.SpeakerJobsTest.sampleEvent;
import static com.velnevio.mydefaultpname.presenters.ui.SpeakerJobsTest.shows;
import static com.velnevio.mydefaultpname.presenters.ui.SpeakerJobsTest.tapIn;
import static com.velnevio.mydefaultpname.presenters.ui.SpeakerJobsTest.tapOpens;
import static com.velnevio.mydefaultpname.presenters.ui.SpeakerJobsTest.waitSynced;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.database.QueryParams;
import com.velnevio.stsevents.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;

@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class ExhibitorJobsTest {
    private Conference conference;

    @Before
    public void setUp() {
        // A fresh sample event 2001 for each test. Nothing is downloaded here, so each test starts
        // its own exhibitor download.
        conference = sampleEvent();
    }

    @Test
    public void exhibitorsAreDownloadedStoredAndListed() {
        assertTrue(new ExhibitorsDataLoader(conference).download());
        // The feed holds exactly two booths for event 2001 (701 and 702).
        assertEquals(2, new BoothDao(RuntimeEnvironment.getApplication())
                .findList(new QueryParams().addEqualFilter("appEventID", "2001")).size());

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BoothSearchActivity.class)
                .putExtra("isExhibitor", true);
        Activity screen = Robolectric.buildActivity(BoothSearchActivity.class, intent).setup().get();
        String shown = shows(screen, "Northwind Labs");
        // shows returns all visible text once "Northwind Labs" appears, so the other exhibitor can
        // be checked in the same list.
        assertTrue(shown, shown.contains("Harbor Systems"));

        Activity details = tapOpens(screen, "Harbor Systems");
        assertTrue(details instanceof BoothDisplayActivity);
        // The description text proves the details screen was filled from the tapped booth's stored
        // row.
        shows(details, "Ticketing and check-in.");
    }

    @Test
    public void aBookmarkedExhibitorIsPushedAndComesBackWithTheNextPull() throws Exception {
        assertTrue(new ExhibitorsDataLoader(conference).download());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BoothSearchActivity.class)
                .putExtra("isExhibitor", true);
        Activity screen = Robolectric.buildActivity(BoothSearchActivity.class, intent).setup().get();
        shows(screen, "Northwind Labs");
        // Taps the bookmark control inside the Northwind Labs row, which queues a "BoothSyncable"
        // push.
        tapIn(screen, "Northwind Labs", R.id.bookmarked);
        // Waits until the bookmark push is marked synced, so the server holds it before the local
        // rows are removed.
        waitSynced(conference, "BoothSyncable");

        BoothDao booths = new BoothDao(RuntimeEnvironment.getApplication());
        // Local booths are deleted, so the bookmark flags checked below can only come from the
        // next pull.
        booths.deleteMatching(new QueryParams().addEqualFilter("appEventID", "2001"));
        assertTrue(new ExhibitorsDataLoader(conference).download());
        // Booth 701 (Northwind Labs) comes back bookmarked, while booth 702, never tapped, comes
        // back as "0".
        assertEquals("1", booths.findFirst(new QueryParams().addEqualFilter("boothID", "701")).getBookmarked());
        assertEquals("0", booths.findFirst(new QueryParams().addEqualFilter("boothID", "702")).getBookmarked());
    }
}
