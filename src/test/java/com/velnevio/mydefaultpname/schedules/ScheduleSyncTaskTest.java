/*
 * Loads the sample event and its speakers, runs the data downloader with 1 and then 12, and checks
 * the row counts of the schedule, session, track and course tables and the authors line of two
 * presentations. The test depends on the downloader filling these tables and linking presenters to
 * presentations from the feeds alone.
 */
package com.velnevio.mydefaultpname.schedules;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.courses.CourseData;
import com.velnevio.mydefaultpname.database.EventDatabaseHelper;
import com.velnevio.mydefaultpname.network.DataDownloader;
import com.velnevio.mydefaultpname.presentations.PresentationDao;
import com.velnevio.mydefaultpname.presentations.SampleEventRows;
import com.velnevio.mydefaultpname.sessions.SessionData;
import com.velnevio.mydefaultpname.tracks.TrackData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The schedule feed (presenters of each presentation, sessions, tracks, courses) through the app's data downloader. */
@RunWith(RobolectricTestRunner.class)
public class ScheduleSyncTaskTest {
    private Conference conference;
    private EventDatabaseHelper db;

    @Before
    public void loadEvent() throws Exception {
        conference = SampleEventRows.load();
        db = EventDatabaseHelper.getInstance(RuntimeEnvironment.getApplication());
        // Speakers are stored before any schedule download; the author strings checked below use
        // their names.
        SampleEventRows.speakers(conference);
    }

    @Test
    public void scheduleFeedFillsItsTablesAndTheAuthorsOfEachPresentation() throws Exception {
        assertTrue(new DataDownloader(conference).download(1));
        // Both downloads must succeed before any count is checked.
        assertTrue(new DataDownloader(conference).download(12));

        // Four schedule rows, three sessions, two tracks and two courses.
        assertEquals(4, db.daoFor(ScheduleData.class).countOf());
        assertEquals(3, db.daoFor(SessionData.class).countOf());
        assertEquals(2, db.daoFor(TrackData.class).countOf());
        assertEquals(2, db.daoFor(CourseData.class).countOf());
        PresentationDao presentations = new PresentationDao(RuntimeEnvironment.getApplication(), conference);
        assertEquals("Ada Moreau", presentations.getById("3001").getPresentationData().getAuthorsDisplay());
        // Presentation 3001 has one author; 3003 has two, joined with ", " in this order.
        assertEquals("Ada Moreau, Bram Keller", presentations.getById("3003").getPresentationData().getAuthorsDisplay());
    }
}
