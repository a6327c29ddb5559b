package com.velnevio.mydefaultpname.posters;

import static com.velnevio.mydefaultpname.presenters.ui.SpeakerJobsTest.sampleEvent;
import static com.velnevio.mydefaultpname.presenters.ui.SpeakerJobsTest.waitSynced;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.database.QueryParams;
import com.velnevio.mydefaultpname.posters.notes.PosterNotesFeature;
import com.velnevio.stsevents.host.StandInRunner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.ConscryptMode;

@RunWith(StandInRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class PosterNotesTest {
    private Conference conference;

    @Before
    public void setUp() {
        conference = sampleEvent();
    }

    @Test
    public void posterNotesArePulledEditedPushedAndPulledBack() throws Exception {
        assertTrue(new PosterWebModule(conference).download());
        assertTrue(new PosterNotesFeature(conference).download());
        PosterRepository posters = new PosterRepository(RuntimeEnvironment.getApplication());
        PosterData poster = posters.findFirst(new QueryParams().addEqualFilter("posterID", "801"));
        assertEquals("Compare with hall counts.", poster.getNotes());

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PosterShowActivity.class)
                .putExtra("posterData", poster);
        ActivityController<PosterShowActivity> show = Robolectric.buildActivity(PosterShowActivity.class, intent).setup();
        EditText notes = show.get().findViewById(com.velnevio.stsevents.R.id.poster_notes);
        assertEquals("Compare with hall counts.", notes.getText().toString());
        notes.setText("Ask for the raw counts.");
        show.pause();
        waitSynced(conference, "PosterNotesData");

        poster.setNotes("");
        posters.update2(poster);
        assertTrue(new PosterNotesFeature(conference).download());
        assertEquals("Ask for the raw counts.",
                posters.findFirst(new QueryParams().addEqualFilter("posterID", "801")).getNotes());
        assertEquals("Queue data from 2025.",
                posters.findFirst(new QueryParams().addEqualFilter("posterID", "802")).getNotes());
    }
}
