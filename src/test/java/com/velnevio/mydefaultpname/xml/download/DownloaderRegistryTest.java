/*
 * Checks that DownloaderRegistry picks a downloader from the URL's ending, and that the downloader
 * it picks fills the database. The first test loads the sample event. Then, for the plain feed and
 * for the zipped feed, it empties the poster presenter table, downloads through the registry's
 * downloader into a PosterPresenterXmlHandler and compares the row count with the first pass. The
 * second test only checks the types handed back, and that a URL with another ending gets a
 * downloader whose download reports failure.
 */
package com.velnevio.mydefaultpname.xml.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.database.EventDatabaseHelper;
import com.velnevio.mydefaultpname.janus.apps.JanusAppsXmlHandler;
import com.velnevio.mydefaultpname.presenters.PosterPresenterData;
import com.velnevio.mydefaultpname.presenters.PosterPresenterXmlHandler;
import com.velnevio.stsevents.host.SampleEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The XML download layer: a docking feed and its zip form, each parsed into its table, chosen by the URL. */
@RunWith(RobolectricTestRunner.class)
public class DownloaderRegistryTest {
    private static final String FEED = "https://www.eventapp.example/app/posters/posterPresenters2001";
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void aDockingFeedAndItsZipFormEachFillTheTable() throws Exception {
        Conference event = SampleEvent.load();
        com.j256.ormlite.dao.Dao<PosterPresenterData, ?> table =
                EventDatabaseHelper.getInstance(app).daoFor(PosterPresenterData.class);

        // -1 marks that no pass has counted yet. The first pass sets it, so the zip pass must
        // reach exactly the row count of the plain feed.
        long counted = -1;
        for (String url : new String[] {FEED + ".xml", FEED + ".zip"}) {
            // Emptying the table first makes each count come from this pass alone, not from rows
            // left by the previous pass.
            table.deleteBuilder().delete();
            assertTrue(url, DownloaderRegistry.getInstance().getDownloader(url)
                    .download(url, new PosterPresenterXmlHandler(app, event), null));
            if (counted < 0) counted = table.countOf();
            assertEquals(url, counted, table.countOf());
        }
        assertTrue(counted >= 2);
    }

    @Test
    public void theDownloaderFollowsTheUrlsExtension() {
        DownloaderRegistry registry = DownloaderRegistry.getInstance();
        assertTrue(registry.getDownloader("https://apps.example/app/janus/EventList2018-01.asp?cid=1") instanceof HttpXmlDownloader);
        assertTrue(registry.getDownloader(FEED + ".xml") instanceof HttpXmlDownloader);
        assertTrue(registry.getDownloader(FEED + ".zip") instanceof ZipXmlDownloader);
        String json = "https://www.eventapp.example/data/feed.json";
        assertFalse(registry.getDownloader(json).download(json, new JanusAppsXmlHandler(app), null));
    }
}
