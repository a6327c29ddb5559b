/*
 * Checks the user's meetings in both directions against the server. The pull test runs download
 * type 26, expects two stored meetings, and waits for My Schedule to show both titles. The push
 * test inserts a meeting, makes it syncable and waits for a server id, then pulls again and
 * expects that same local row to carry the id rather than a duplicate.
 */
package com.velnevio.mydefaultpname.meeting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.velnevio.mydefaultpname.account.Screens;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.database.EventDatabaseHelper;
import com.velnevio.mydefaultpname.network.DataDownloader;
import com.velnevio.mydefaultpname.presentations.SampleEventRows;
import com.velnevio.mydefaultpname.sync.SyncData;
import com.velnevio.mydefaultpname.sync.SyncDataDao;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

import static com.velnevio.mydefaultpname.presentations.PresentationDownloadTest.settle;

/** The user's own schedule: meetings pulled (UserScheduleDocking) and shown in My Schedule, a new one pushed. */
@RunWith(RobolectricTestRunner.class)
public class MeetingJobsTest {
    private Conference conference;
    private MeetingDao meetings;

    @Before
    public void loadEvent() throws Exception {
        conference = SampleEventRows.load();
        // Built before each test on the application context; both tests read and write meetings
        // through it.
        meetings = new MeetingDao(RuntimeEnvironment.getApplication());
    }

    @Test
    @Config(qualifiers = "w400dp-h1200dp")
    public void meetingsArePulledAndShownInMySchedule() {
        assertTrue(new DataDownloader(conference).download(26));
        assertEquals(2, meetings.findAll().size());

        Activity screen = Robolectric.buildActivity(MyScheduleSearchActivity.class).setup().get();
        // Polls until a pulled title appears among the screen's texts, because the list fills
        // after setup.
        settle(() -> Screens.texts(screen.getWindow().getDecorView()).contains("Lunch with the board"));
        List<String> shown = Screens.texts(screen.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("Lunch with the board"));
        assertTrue(shown.toString(), shown.contains("Booth visit"));
    }

    @Test
    public void aNewMeetingIsPushedGetsItsServerIdAndComesBackOnThePull() throws Exception {
        // Switches the event's account to 9003 before the meeting is created.
        SampleEventRows.asAccount(conference, "9003");
        MeetingData meeting = new MeetingData();
        meeting.setAppEventID(conference.getEventId());
        meeting.setAppClientID(conference.getClientId());
        meeting.setTitle("Coffee with Ada");
        meeting.setNotes("");
        meeting.setDate("6/11/2026");
        meeting.setStartTime("8:00 AM");
        meeting.setEndTime("8:30 AM");
        meeting.setLocation("Lobby");
        meeting.setStartUnix("1781164800");
        meeting.setGuid("a1b2c3d4-0003");
        meetings.insert(meeting);
        // Marks the stored meeting for upload. The next lines poll the row until the push has
        // written back a server id.
        meeting.createSyncable(RuntimeEnvironment.getApplication(),
                new SyncDataDao(RuntimeEnvironment.getApplication(), conference), conference, false);
        settle(() -> meetings.findById((int) meeting.getId()).getServerId() != null);
        String serverId = meetings.findById((int) meeting.getId()).getServerId();
        // The server id must be all digits, for example "42"; the id itself is the failure
        // message.
        assertTrue(serverId, serverId.matches("\\d+"));

        assertTrue(new DataDownloader(conference).download(26));
        List<MeetingData> all = meetings.findAll();
        // Three rows means the two pulled meetings plus the pushed one, so the pull added no
        // second copy of it.
        assertEquals(3, all.size());
        MeetingData back = null;
        for (MeetingData m : all) if ("Coffee with Ada".equals(m.getTitle())) back = m;
        assertEquals(serverId, back.getServerId());
        // The pulled copy keeps the local row id, so the pull updated the existing row instead of
        // inserting a new one.
        assertEquals(meeting.getId(), back.getId());
    }
}
