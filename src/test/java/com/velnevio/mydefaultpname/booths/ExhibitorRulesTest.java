/*
 * Pins down the exhibitor feed's rules with a fresh event 2001 and BoothDao for each test. A later
 * pull from a new zip address drops booths the update no longer lists but keeps local visited and
 * bookmark flags. A zip address already fetched is not fetched again. Booth speakers are stored
 * with their booth, and the sponsor screen lists only sponsors.
 */
package com.velnevio.mydefaultpname.booths;

import static com.velnevio.mydefaultpname.presenters.ui.SpeakerJobsTest.sampleEvent;
import static com.velnevio.mydefaultpname.presenters.ui.SpeakerJobsTest.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.velnevio.mydefaultpname.booths.speakers.BoothSpeakerDao;
import com.velnevio.mydefaultpname.booths.sponsors.BoothSponsorSearchActivity;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.database.QueryParams;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;

/** The rules of the exhibitor feed: the zip address, what a later pull keeps and drops, sponsors, booth speakers. */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class ExhibitorRulesTest {
    private Conference conference;
    private BoothDao booths;

    @Before
    public void setUp() {
        conference = sampleEvent();
        booths = new BoothDao(RuntimeEnvironment.getApplication());
    }

    @Test
    public void aLaterPullKeepsLocalVisitAndBookmarkDropsBoothsGoneAndItsZipIsNotFetchedTwice() {
        // The first pull stores both booths, so booth 702 exists to be marked locally.
        assertTrue(new ExhibitorsDataLoader(conference).download());
        BoothData kept = booth("702");
        kept.setVisited("1");
        kept.setBookmarked("1");
        // Visited and bookmarked are set only locally and saved before the update, so the later
        // pull must keep them rather than take them from the feed.
        booths.update(kept);

        // A new zip address makes the loader treat the feed as changed.
        conference.getConfig().setExZip("https://www.eventapp.example/app/schedules/dockingEx2001-update.xml");
        ExhibitorsDataLoader update = new ExhibitorsDataLoader(conference);
        // Enabled because this address has not been fetched yet.
        assertTrue(update.isEnabled());
        assertTrue(update.download());

        // The update lists only booth 702, so booth 701 is removed.
        assertNull(booth("701"));
        assertEquals("1", booth("702").getVisited());
        assertEquals("1", booth("702").getBookmarked());
        // A new loader on the same, already-fetched address is disabled, so the same zip is not
        // downloaded twice.
        assertFalse(new ExhibitorsDataLoader(conference).isEnabled());
    }

    @Test
    public void boothSpeakersAreStoredWithTheirBooth() {
        assertTrue(new ExhibitorsDataLoader(conference).download());
        // Speaker 501 is linked to booth 701 by the downloaded data.
        assertEquals("701", new BoothSpeakerDao(RuntimeEnvironment.getApplication())
                .findFirst(new QueryParams().addEqualFilter("sID", "501")).getBoothId());
    }

    @Test
    public void theSponsorScreenListsOnlySponsors() {
        assertTrue(new ExhibitorsDataLoader(conference).download());
        Activity sponsors = Robolectric.setupActivity(BoothSponsorSearchActivity.class);
        String shown = shows(sponsors, "Northwind Labs");
        // Harbor Systems is an exhibitor but not a sponsor, so it is absent from the sponsor list
        // while Northwind Labs is shown.
        assertFalse(shown, shown.contains("Harbor Systems"));
    }

    /**
     * Returns null when no row has this boothID, which the removed-booth check relies on.
     */
    private BoothData booth(String id) {
        return booths.findFirst(new QueryParams().addEqualFilter("boothID", id));
    }
}
