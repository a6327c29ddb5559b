package com.velnevio.mydefaultpname;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.database.EventDatabaseHelper;
import com.velnevio.mydefaultpname.navigation.ActivityNavigator;
import com.velnevio.mydefaultpname.network.DataDownloader;
import com.velnevio.mydefaultpname.presentations.Presentation;
import com.velnevio.mydefaultpname.presentations.PresentationDao;
import com.velnevio.mydefaultpname.presentations.SampleEventRows;
import com.velnevio.mydefaultpname.presentations.slides.SlideListLoader;
import com.velnevio.mydefaultpname.presenters.PresenterData;
import com.velnevio.stsevents.host.StandInRunner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

import static com.velnevio.mydefaultpname.presentations.PresentationDownloadTest.settle;

/** Slides: the slide list (slides2019-02) gives each presentation its speakers' decks; the downloader fetches them and opens the slide show. */
@RunWith(StandInRunner.class)
public class SlidesTest {
    private Conference conference;
    private PresentationDao presentations;

    @Before
    public void loadEvent() throws Exception {
        conference = SampleEventRows.load();
        assertTrue(new DataDownloader(conference).download(1));
        presentations = new PresentationDao(RuntimeEnvironment.getApplication(), conference);
    }

    @Test
    public void slidesAreListedDownloadedAndShown() throws Exception {
        assertTrue(new SlideListLoader(conference, "13001").download());
        Presentation keynote = presentations.getById("3001");
        assertEquals(3, keynote.getPresentationData().getSlideSpeakerDataForSpeaker(501).getSlideCount());

        PresenterData ada = new PresenterData();
        ada.setHid("501");
        Activity presentationScreen = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityNavigator.openSlidesForPresentation(presentationScreen, keynote, conference,
                Collections.singletonList(ada), conference.getConfig(), false);
        Intent download = shadowOf(presentationScreen).getNextStartedActivity();
        assertEquals(SlideDownloader.class.getName(), download.getComponent().getClassName());

        SlideDownloader downloader = Robolectric.buildActivity(SlideDownloader.class, download).setup().get();
        Intent[] show = new Intent[1];
        settle(() -> (show[0] = shadowOf(downloader).getNextStartedActivity()) != null);
        assertNotNull("the downloader opened nothing", show[0]);
        assertEquals(SlideShowActivity.class.getName(), show[0].getComponent().getClassName());
        assertEquals(501, show[0].getIntExtra("selectedSpeakerIDExtra", -1));

        SlideShowActivity slides = Robolectric.buildActivity(SlideShowActivity.class, show[0]).setup().get();
        settle(() -> SampleEventRows.texts(slides.getWindow().getDecorView()).contains("1/3"));
        assertTrue(SampleEventRows.texts(slides.getWindow().getDecorView()).contains("1/3"));
    }
}
