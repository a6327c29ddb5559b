/*
 * Checks the news feed with the people sample event. Download type 9 fills the news screen, and a
 * photo opens the gallery at that image. A newer pull drops items the server no longer lists, and
 * NewsData's natural order puts items with an order first.
 */
package com.velnevio.mydefaultpname.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TableLayout;
import android.widget.TableRow;

import com.velnevio.mydefaultpname.attendees.PeopleEvent;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.network.DataDownloader;
import com.velnevio.stsevents.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NewsJobsTest {

    @Test
    public void newsPullShowsTheItemsAndAPhotoOpensTheGallery() {
        Conference conference = PeopleEvent.load();
        assertTrue(new DataDownloader(conference).download(9));

        NewsSearchActivity news = Robolectric.buildActivity(NewsSearchActivity.class).setup().get();
        ViewGroup holder = news.findViewById(R.id.holder);
        String texts = PeopleEvent.texts(holder);
        assertTrue(texts, texts.contains("Welcome to the Annual Meeting") && texts.contains("Opening Night Photos")
                && texts.contains("2 photos"));

        // The photo table sits in the holder's second child. The click goes to the second image of
        // the first table row, which must open "opening-2.jpg".
        TableLayout photos = holder.getChildAt(1).findViewById(R.id.newsImageTable);
        ((TableRow) photos.getChildAt(0)).getChildAt(1).performClick();
        Intent opened = shadowOf(news).getNextStartedActivity();
        assertEquals(NewsTraverseActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("opening-2.jpg", opened.getStringExtra("imageName"));
        NewsTraverseActivity gallery = Robolectric.buildActivity(NewsTraverseActivity.class, opened).setup().get();
        // The gallery built from that intent must show the title "Awards".
        assertEquals("Awards", String.valueOf(gallery.getSupportActionBar().getTitle()));
    }

    @Test
    public void aNewerPullReplacesTheStoredItemsWithTheOnesTheHeadLists() {
        Conference conference = PeopleEvent.load();
        NewsDataStore store = new NewsDataStore(RuntimeEnvironment.getApplication());
        NewsData old = new NewsData();
        old.setId("299");
        old.setAppEventID(PeopleEvent.EVENT);
        old.setAppClientID(PeopleEvent.CLIENT);
        // Seeded with uts 1600000000 and id 299; after the pull it is gone and only the feed's two
        // items remain.
        old.setUts("1600000000");
        store.create(old);

        assertTrue(new NewsFeed(conference).download());
        assertEquals(null, store.findById("299"));
        assertEquals(2, store.findAll().size());
    }

    @Test
    public void itemsWithAnOrderComeFirstByOrderThenTheRestNewestFirst() {
        NewsData second = item("2", "Monday, November 13, 2023");
        NewsData first = item("1", "Monday, November 13, 2023");
        NewsData older = item("0", "Monday, November 13, 2023");
        NewsData newer = item("0", "Tuesday, November 14, 2023");
        java.util.List<NewsData> news = new java.util.ArrayList<>(java.util.Arrays.asList(older, second, newer, first));
        // Sorts with NewsData's own compareTo.
        java.util.Collections.sort(news);
        // Traced: "1" and "2" come first, in ascending order. The two "0" items follow as having
        // no order, with the later date first.
        assertEquals(java.util.Arrays.asList(first, second, newer, older), news);
    }

    /**
     * Builds an item with only an order string and a date string, the two fields this sort test
     * varies.
     */
    private static NewsData item(String order, String date) {
        NewsData n = new NewsData();
        n.setOrder(order);
        n.setDateString(date);
        return n;
    }
}
