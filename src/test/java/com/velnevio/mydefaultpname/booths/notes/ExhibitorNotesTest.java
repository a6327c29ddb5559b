/*
 * Checks the round trip of exhibitor notes for event 2001. Exhibitors are downloaded first, then
 * their notes. Booth 701's note is edited and saved in the note-taking screen, and the sync pushes
 * it. After the local notes are wiped, a second fetch must return the edited text for 701 and the
 * untouched note for 702.
 */
package com.velnevio.mydefaultpname.booths.notes;

import static com.velnevio.mydefaultpname.presenters.ui.SpeakerJobsTest.sampleEvent;
import static com.velnevio.mydefaultpname.presenters.ui.SpeakerJobsTest.waitSynced;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.velnevio.mydefaultpname.booths.BoothDao;
import com.velnevio.mydefaultpname.booths.ExhibitorsDataLoader;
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
public class ExhibitorNotesTest {
    private Conference conference;
    /**
     * Built when the test object is created and shared by the test and the assertions on stored
     * notes.
     */
    private final ExhibitorNotesDao notes = new ExhibitorNotesDao(RuntimeEnvironment.getApplication());

    @Before
    public void setUp() {
        conference = sampleEvent();
    }

    @Test
    public void notesArePulledEditedPushedAndPulledBack() throws Exception {
        assertTrue(new ExhibitorsDataLoader(conference).download());
        // The notes fetch runs after the exhibitor download; the sample data holds one note for
        // each of the two booths.
        assertTrue(new ExhibitorNotesFetchTask(conference).download());
        assertEquals(2, notes.findAll().size());

        // The booth row itself is passed under "boothExtra", and the screen shows that booth's
        // stored note.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ExhibitorNoteTakingActivity.class)
                .putExtra("boothExtra", new BoothDao(RuntimeEnvironment.getApplication())
                        .findFirst(new QueryParams().addEqualFilter("boothID", "701")));
        ExhibitorNoteTakingActivity screen = Robolectric.buildActivity(ExhibitorNoteTakingActivity.class, intent)
                .setup().get();
        EditText text = screen.findViewById(R.id.exNoteET);
        assertEquals("Ask about the venue sensor kit.", text.getText().toString());
        text.setText("Bring the demo kit on Tuesday.");
        clickSave(screen);
        // Waits until the "ExhibitorNotesData" entry queued by Save is synced, so the server has
        // the new text before the local notes are deleted.
        waitSynced(conference, "ExhibitorNotesData");

        // Removes every local note for event 2001, so the values below can only come from the next
        // fetch.
        notes.deleteMatching(new QueryParams().addEqualFilter("appEventID", "2001"));
        assertTrue(new ExhibitorNotesFetchTask(conference).download());
        assertEquals("Bring the demo kit on Tuesday.",
                notes.findFirst(new QueryParams().addEqualFilter("notesBoothID", "701")).getNotesText());
        // Booth 702's note was never edited, so it comes back with its original text.
        assertEquals("Demo of staged badge printing.",
                notes.findFirst(new QueryParams().addEqualFilter("notesBoothID", "702")).getNotesText());
    }

    /**
     * Save is found by its visible text and clicked, as a user would.
     */
    private static void clickSave(ExhibitorNoteTakingActivity screen) {
        android.view.View save = com.velnevio.mydefaultpname.presenters.ui.SpeakerJobsTest.findText(
                screen.getWindow().getDecorView(), "Save");
        save.performClick();
    }
}
