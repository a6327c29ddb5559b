/*
 * Checks speaker-feed rules on the sample event. A second pull from a changed feed address must
 * drop a speaker the first pull stored and keep a contact flag set locally in between, after which
 * a fresh task reports itself disabled. Poster presenters downloaded from their zip must come back
 * in schedule order, and their task is enabled only while the zip address is non-empty. Each test
 * starts from sampleEvent, which stores the event's account, app and config rows and makes them
 * the application's current ones.
 */
package com.velnevio.mydefaultpname.presenters;

import static com.velnevio.mydefaultpname.presenters.ui.SpeakerJobsTest.sampleEvent;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.velnevio.mydefaultpname.conference.Conference;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;

/** The rules of the speaker feeds: the speaker zip, what a later pull keeps and drops, poster presenters' order. */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class SpeakerRulesTest {
    private Conference conference;
    private PresenterDao presenters;

    @Before
    public void setUp() {
        conference = sampleEvent();
        // The DAO is built on the same conference object the tasks use, so its lookups by id see
        // what each download wrote.
        presenters = new PresenterDao(RuntimeEnvironment.getApplication(), conference);
    }

    @Test
    public void theSpeakerZipReplacesTheFeedKeepsLocalContactStateDropsSpeakersGoneAndIsFetchedOnce() throws Exception {
        assertTrue(new SpeakerSyncTask(conference).download());
        PresenterData kept = presenters.findById("502");
        // The contact flag is set and saved between the two pulls, so the later assertion shows
        // the update kept local state instead of overwriting the whole row.
        kept.setAddedToContacts("1");
        presenters.update(kept);

        // The config object is shared with every task built from this conference, so changing its
        // address here is what sends the next SpeakerSyncTask to a different feed.
        conference.getConfig().setSpeakerZip("https://www.eventapp.example/app/schedules/speakers2001-update.xml");
        SpeakerSyncTask update = new SpeakerSyncTask(conference);
        assertTrue(update.download());

        assertNull(presenters.findById("501"));
        assertEquals("1", presenters.findById("502").getAddedToContacts());
        // A task built after the successful pull reports itself disabled; this is the fetched-once
        // part of the test name.
        assertFalse(new SpeakerSyncTask(conference).isEnabled());
    }

    @Test
    public void posterPresentersComeInTheirScheduleOrderAndNeedTheZipAddress() {
        assertTrue(new PosterPresenterZipTask(conference).isEnabled());
        assertTrue(new PosterPresenterZipTask(conference).download());
        PosterPresenterScheduleManager schedule = new PosterPresenterScheduleManager(RuntimeEnvironment.getApplication(),
                conference);
        // Both rows belong to presenter 801, and index 0 must be S501 and index 1 S502, so the
        // order of the returned list is checked, not just its contents.
        assertEquals("S501", schedule.findByHarvesterPid("801").get(0).getHarvestSID());
        assertEquals("S502", schedule.findByHarvesterPid("801").get(1).getHarvestSID());

        // Blanking the zip address is the only change, so it alone must turn the task off.
        conference.getConfig().setPosterPresenterZip("");
        assertFalse(new PosterPresenterZipTask(conference).isEnabled());
    }
}
