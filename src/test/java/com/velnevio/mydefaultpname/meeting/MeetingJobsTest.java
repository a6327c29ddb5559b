/*
 * Robolectric tests of the user's own meetings. Each test starts from SampleEventRows.load, runs
 * download 26 through DataDownloader into MeetingDao, and then checks either the My Schedule
 * screen or the stored rows. One test binds a meeting into a view holder first built for a session
 * row and compares it with the meeting's own holder, so a reused row must take the meeting's
 * title, line limit and color. The push test inserts a meeting, queues it with createSyncable,
 * waits for a numeric server id, then pulls again to check that the row is merged rather than
 * duplicated.
 */
package com.velnevio.mydefaultpname.meeting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velnevio.mydefaultpname.account.Screens;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.config.ConfigInfo;
import com.velnevio.mydefaultpname.database.EventDatabaseHelper;
import com.velnevio.mydefaultpname.network.DataDownloader;
import com.velnevio.mydefaultpname.presentations.PresentationData;
import com.velnevio.mydefaultpname.presentations.SampleEventRows;
import com.velnevio.mydefaultpname.sync.SyncData;
import com.velnevio.mydefaultpname.sync.SyncDataDao;
import com.velnevio.stsevents.R;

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
    /**
     * Set in loadEvent before each test.
     */
    private Conference conference;
    /**
     * Reads the same database the downloads write to.
     */
    private MeetingDao meetings;

    @Before
    public void loadEvent() throws Exception {
        conference = SampleEventRows.load();
        meetings = new MeetingDao(RuntimeEnvironment.getApplication());
    }

    /**
     * The tall 400x1200 dp screen lets the RecyclerView lay out enough rows for both meetings to
     * be bound and found as text.
     */
    @Test
    @Config(qualifiers = "w400dp-h1200dp")
    public void meetingsArePulledAndShownInMySchedule() {
        // Download 26 must succeed and leave exactly two meetings stored.
        assertTrue(new DataDownloader(conference).download(26));
        assertEquals(2, meetings.findAll().size());

        Activity screen = Robolectric.buildActivity(MyScheduleSearchActivity.class).setup().get();
        // Waits until the loaded rows show up as text in the window.
        settle(() -> Screens.texts(screen.getWindow().getDecorView()).contains("Lunch with the board"));
        List<String> shown = Screens.texts(screen.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("Lunch with the board"));
        assertTrue(shown.toString(), shown.contains("Booth visit"));
    }

    @Test
    @Config(qualifiers = "w400dp-h1200dp")
    public void aMeetingRowReboundFromASessionRowIsStyledAsItsOwnRow() throws Exception {
        ConfigInfo config = conference.getConfig();
        // Strict sessions is switched on, the config saved and the cache cleared, so the downloads
        // and the screen that follow see the setting.
        config.setEnforceStrictSessions("1");
        EventDatabaseHelper.getInstance(RuntimeEnvironment.getApplication()).getConfigInfoDao().update(config);
        com.velnevio.mydefaultpname.EventScribeApplication.clearCachedInfo();
        // Download 1 fills the PresentationData rows that the loop below edits; download 26 then
        // brings the meetings.
        assertTrue(new DataDownloader(conference).download(1));
        assertTrue(new DataDownloader(conference).download(26));
        com.j256.ormlite.dao.Dao<PresentationData, String> presentations =
                EventDatabaseHelper.getInstance(RuntimeEnvironment.getApplication()).daoFor(PresentationData.class);
        for (PresentationData p : presentations.queryForAll()) {
            // the feed's session start, which the session rows sort by
            p.setSessionStartUnix(p.getStartUNIX());
            // Bookmarking 3001 puts a session into My Schedule, so the list mixes a session row
            // with meeting rows.
            if ("3001".equals(p.getId())) p.setBookmarked("1");
            // Each row is written back; changing the objects alone would not reach the database.
            presentations.update(p);
        }

        Activity screen = Robolectric.buildActivity(MyScheduleSearchActivity.class).setup().get();
        settle(() -> Screens.texts(screen.getWindow().getDecorView()).contains("Lunch with the board"));
        RecyclerView list = screen.findViewById(R.id.recycler_list);
        com.velnevio.mydefaultpname.recycler.RecyclerViewAdapter adapter =
                (com.velnevio.mydefaultpname.recycler.RecyclerViewAdapter) list.getAdapter();
        // Each variable ends as the last matching index; if either stays -1, the view-holder
        // lookup below gets no holder and the test fails.
        int session = -1;
        int meeting = -1;
        for (int i = 0; i < adapter.getItemCount(); i++) {
            MeetingItem item = (MeetingItem) adapter.getItem(i);
            if (item.hasPresentation()) session = i;
            if (item.getMeeting() != null) meeting = i;
        }
        // The meeting's own holder supplies the expected title, line limit and text color.
        TextView ownTitle = list.findViewHolderForAdapterPosition(meeting).itemView.findViewById(R.id.row_title_tv);
        RecyclerView.ViewHolder reused = list.findViewHolderForAdapterPosition(session);
        // Binding the meeting into the session's holder mimics the RecyclerView reusing a row; any
        // style the session bind set and the meeting bind leaves alone shows up as a mismatch
        // below.
        adapter.bindViewHolder(reused, meeting);
        TextView reboundTitle = reused.itemView.findViewById(R.id.row_title_tv);
        assertEquals(ownTitle.getText().toString(), reboundTitle.getText().toString());
        assertEquals(ownTitle.getMaxLines(), reboundTitle.getMaxLines());
        assertEquals(ownTitle.getCurrentTextColor(), reboundTitle.getCurrentTextColor());
    }

    @Test
    public void aNewMeetingIsPushedGetsItsServerIdAndComesBackOnThePull() throws Exception {
        // Switches to account 9003, so the push and the later pull belong to that user.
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
        // Inserted first so the row has a local id for createSyncable and for the lookups below.
        meetings.insert(meeting);
        // Queues the meeting for upload; the server id is written back to the row later, hence the
        // wait below.
        meeting.createSyncable(RuntimeEnvironment.getApplication(),
                new SyncDataDao(RuntimeEnvironment.getApplication(), conference), conference, false);
        // Polls until the push's answer has stored a server id on the local row.
        settle(() -> meetings.findById((int) meeting.getId()).getServerId() != null);
        String serverId = meetings.findById((int) meeting.getId()).getServerId();
        // The server id must be all digits; the id itself is the failure message.
        assertTrue(serverId, serverId.matches("\\d+"));

        assertTrue(new DataDownloader(conference).download(26));
        List<MeetingData> all = meetings.findAll();
        // Three rows rather than four: the two pulled meetings plus this one, which the pull
        // matched instead of inserting again.
        assertEquals(3, all.size());
        MeetingData back = null;
        // back stays null if no title matches, and the next line then throws.
        for (MeetingData m : all) if ("Coffee with Ada".equals(m.getTitle())) back = m;
        assertEquals(serverId, back.getServerId());
        // The same local id shows that the pulled copy updated the pushed row.
        assertEquals(meeting.getId(), back.getId());
    }
}
