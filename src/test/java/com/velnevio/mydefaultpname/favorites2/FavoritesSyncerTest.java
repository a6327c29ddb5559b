/*
 * Tests bookmarks on presentations. Starring a row in the presentation search leads to a SyncData
 * row marked synced, and FavoritesSyncer.syncFavorites pulls the account's favorites back and
 * rewrites the local bookmarked flags. Before each test the sample event is loaded,
 * DataDownloader.download(1) fills it, and a PresentationDao is made to read and update
 * presentations. The search and settle helpers come from PresentationDownloadTest.
 */
package com.velnevio.mydefaultpname.favorites2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.velnevio.mydefaultpname.PresentationSearchActivity;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.database.EventDatabaseHelper;
import com.velnevio.mydefaultpname.network.DataDownloader;
import com.velnevio.mydefaultpname.presentations.Presentation;
import com.velnevio.mydefaultpname.presentations.PresentationDao;
import com.velnevio.mydefaultpname.presentations.PresentationData;
import com.velnevio.mydefaultpname.presentations.SampleEventRows;
import com.velnevio.mydefaultpname.sync.SyncData;
import com.velnevio.stsevents.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.velnevio.mydefaultpname.presentations.PresentationDownloadTest.search;
import static com.velnevio.mydefaultpname.presentations.PresentationDownloadTest.settle;

/** Favorites: the list's star pushes a bookmark (FavPush), and FavoritesSyncer pulls the account's favorites back. */
@RunWith(RobolectricTestRunner.class)
public class FavoritesSyncerTest {
    private Conference conference;
    private PresentationDao presentations;

    @Before
    public void loadEvent() throws Exception {
        conference = SampleEventRows.load();
        assertTrue(new DataDownloader(conference).download(1));
        presentations = new PresentationDao(RuntimeEnvironment.getApplication(), conference);
    }

    @Test
    public void starInTheListIsPushedAndComesBackWithThePull() throws Exception {
        PresentationSearchActivity screen = search(0);
        ListView list = screen.findViewById(android.R.id.list);
        ListAdapter adapter = list.getAdapter();
        // The adapter is walked instead of laid-out rows, and a row view is made with getView only
        // for presentation 3002, so its star can be clicked without any layout.
        for (int i = 0; i < adapter.getCount(); i++) {
            Object item = adapter.getItem(i);
            // The adapter can hold items that are not presentations, so the type is checked before
            // the id.
            if (item instanceof Presentation && "3002".equals(((Presentation) item).getId())) {
                View row = adapter.getView(i, null, list);
                row.findViewById(R.id.bookmarked).performClick();
            }
        }
        // Waits until exactly one SyncData row is marked synced, the push of this one star.
        settle(() -> synced() == 1);
        assertEquals(1, synced());

        // the bookmark is lost on this device; the pull brings it back from the server
        PresentationData local = presentations.getById("3002").getPresentationData();
        // Clearing the flag directly in the store bypasses the list, so nothing is pushed and only
        // the pull can restore it.
        local.setBookmarked("0");
        presentations.update(local);
        // The pull returns before the asserts, which follow without waiting.
        new FavoritesSyncer(RuntimeEnvironment.getApplication()).syncFavorites(SampleEventRows.EVENT);

        assertTrue(presentations.getById("3002").isBookmarked());
        // 3001 was never starred, so the pull leaves it unbookmarked.
        assertFalse(presentations.getById("3001").isBookmarked());
    }

    @Test
    public void aPullWithoutPresentationsClearsTheLocalBookmarks() throws Exception {
        // Under account 9002 the pull brings back no presentations, so every local bookmark of the
        // event is cleared.
        SampleEventRows.asAccount(conference, "9002");
        PresentationData local = presentations.getById("3001").getPresentationData();
        // 3001 is bookmarked only locally, so seeing it cleared shows that the pull overrides
        // local state.
        local.setBookmarked("1");
        presentations.update(local);

        new FavoritesSyncer(RuntimeEnvironment.getApplication()).syncFavorites(SampleEventRows.EVENT);

        assertFalse(presentations.getById("3001").isBookmarked());
    }

    private long synced() {
        try {
            // The ORMLite query builder counts the SyncData rows whose synced column is 1.
            return EventDatabaseHelper.getInstance(RuntimeEnvironment.getApplication()).daoFor(SyncData.class)
                    .queryBuilder().where().eq("synced", "1").countOf();
        } catch (Exception e) {
            // The checked exception is wrapped so synced can be called inside settle's lambda.
            throw new IllegalStateException(e);
        }
    }
}
