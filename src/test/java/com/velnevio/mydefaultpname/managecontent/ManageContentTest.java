/*
 * Lists and deletes downloaded slides through the content screen. Setup loads the sample event
 * rows, starts the image loader, empties its disk cache, then runs download type 1 and the slide
 * list for "13001". The test fetches one speaker's slides through QueueService, opens
 * SearchContentActivity for the event and deletes the single file after confirming. Every check
 * rereads presentation 3001 through a new DAO, so it sees the database's current state.
 */
package com.velnevio.mydefaultpname.managecontent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.ExpandableListView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.velnevio.mydefaultpname.account.Screens;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.images.ImageLoaderFactory;
import com.velnevio.mydefaultpname.network.DataDownloader;
import com.velnevio.mydefaultpname.presentations.Presentation;
import com.velnevio.mydefaultpname.presentations.PresentationDao;
import com.velnevio.mydefaultpname.presentations.SampleEventRows;
import com.velnevio.mydefaultpname.presentations.slides.SlideListLoader;
import com.velnevio.mydefaultpname.service.QueueService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

/** Settings → Manage Content: the event's downloaded slides, listed with their size and deleted one by one or all at once. */
@RunWith(RobolectricTestRunner.class)
public class ManageContentTest {
    /**
     * Set in the setup before each test and used by slides() to build its DAO.
     */
    private Conference conference;

    @Before
    public void loadEventWithItsSlideList() throws Exception {
        conference = SampleEventRows.load();
        ImageLoaderFactory.forType(0); // as the first screen does
        ImageLoader.getInstance().getDiskCache().clear(); // slides an earlier test left in the shared cache
        // Both setup downloads must return true; a false here fails the setup before any test body
        // runs.
        assertTrue(new DataDownloader(conference).download(1));
        assertTrue(new SlideListLoader(conference, "13001").download());
    }

    @Test
    public void downloadedSlidesAreListedAndDeletedAfterTheConfirmation() {
        downloadSlides();
        SearchContentActivity screen = open();
        ExpandableListView list = screen.findViewById(android.R.id.list);
        Screens.settle(() -> list.getExpandableListAdapter() != null);
        assertEquals(1, list.getExpandableListAdapter().getGroupCount());
        assertEquals(1, list.getExpandableListAdapter().getChildrenCount(0));

        // Expanding group 0 puts its first child at flat position 1, since the group header is
        // position 0. That is the position the click below uses.
        list.expandGroup(0);
        list.performItemClick(null, 1, 0);
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs the work that the confirm button posted to the main looper, so the file and list
        // updates are done before the asserts.
        ShadowLooper.idleMainLooper();
        assertFalse(slides().hasDownloadedFiles(false));
        assertEquals(0, list.getExpandableListAdapter().getChildrenCount(0));
    }

    private Presentation slides() {
        return new PresentationDao(RuntimeEnvironment.getApplication(), conference).getById("3001");
    }

    /** Speaker 501's slides of presentation 3001, fetched as a bookmark has them fetched. */
    private void downloadSlides() {
        slides().downloadSlides(false, 501);
        // Runs the QueueService start that the request above made; settle then waits until the
        // files report as downloaded.
        Screens.runStarted(QueueService.class);
        Screens.settle(() -> slides().hasDownloadedFiles(false));
        assertTrue(slides().hasDownloadedFiles(false));
    }

    private static SearchContentActivity open() {
        return Robolectric.buildActivity(SearchContentActivity.class, new Intent()
                .putExtra("eventIdExtra", SampleEventRows.EVENT)).setup().get();
    }
}
