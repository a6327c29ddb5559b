/*
 * Poster notes make a full round trip. The posters are pulled first, then their notes. Poster
 * 801's note is changed and queued as a PosterNotesData sync row, and the test waits until that
 * row is sent. The local note is then cleared, so the final pull has to bring back the pushed text
 * for 801 and the server's note for 802.
 */
package com.velnevio.mydefaultpname.posters;

import static com.velnevio.mydefaultpname.presenters.ui.SpeakerJobsTest.sampleEvent;
import static com.velnevio.mydefaultpname.presenters.ui.SpeakerJobsTest.waitSynced;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;


import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.navigation.ActivityNavigator;
import com.velnevio.mydefaultpname.database.QueryParams;
import com.velnevio.mydefaultpname.posters.notes.PosterNotesFeature;
import com.velnevio.mydefaultpname.sync.SyncData;
import com.velnevio.mydefaultpname.sync.SyncDataDao;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;

@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class PosterNotesTest {
    private Conference conference;

    @Before
    public void setUp() {
        conference = sampleEvent();
    }

    @Test
    public void posterNotesArePulledEditedPushedAndPulledBack() throws Exception {
        // Posters are downloaded before notes, so there are poster rows for the notes to attach
        // to.
        assertTrue(new PosterWebModule(conference).download());
        assertTrue(new PosterNotesFeature(conference).download());
        PosterRepository posters = new PosterRepository(RuntimeEnvironment.getApplication());
        PosterData poster = posters.findFirst(new QueryParams().addEqualFilter("posterID", "801"));
        assertEquals("Compare with hall counts.", poster.getNotes());

        // what the full poster screen queues when it pauses with changed notes
        poster.setNotes("Ask for the raw counts.");
        posters.update(poster);
        // The sync row names poster 801 and the PosterNotesData type. It carries the post body
        // built from the poster and the current account.
        SyncData sync = new SyncData();
        sync.setDataId("801");
        sync.setDataType("PosterNotesData");
        sync.setPostData(poster.getSyncPostNotesData(EventScribeApplication.getAccountDetails()));
        new SyncDataDao(RuntimeEnvironment.getApplication(), conference).createForCurrentEvent(sync);
        // Starts sending the queued row at once instead of waiting for a later sync.
        ActivityNavigator.syncEventData(RuntimeEnvironment.getApplication(), sync, null, null);
        waitSynced(conference, "PosterNotesData");

        // The local note is emptied, so the value read after the pull can only come from the
        // server.
        poster.setNotes("");
        posters.update(poster);
        assertTrue(new PosterNotesFeature(conference).download());
        assertEquals("Ask for the raw counts.",
                posters.findFirst(new QueryParams().addEqualFilter("posterID", "801")).getNotes());
        assertEquals("Queue data from 2025.",
                posters.findFirst(new QueryParams().addEqualFilter("posterID", "802")).getNotes());
    }
}
