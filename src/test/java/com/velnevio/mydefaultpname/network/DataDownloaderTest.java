/*
 * Robolectric tests of DataDownloader and the upload queue. The config test reads what
 * SampleEvent.load stored for event 2001: config fields, pages and maps. The failure test points
 * EventInfoLoader at other paths through loaderFrom and checks that the stored config and the
 * per-user download time are unchanged. The offline test makes ConnectivityManager report no
 * network, submits a GDPR signature, and polls its SyncData row until the synced flag turns from
 * "0" to "1" once the network is back. The last test reads a queued push and its file back from
 * the database.
 */
package com.velnevio.mydefaultpname.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.velnevio.mydefaultpname.DefaultValues;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.config.ConfigInfo;
import com.velnevio.mydefaultpname.config.ConfigInfoDao;
import com.velnevio.mydefaultpname.config.EventInfoLoader;
import com.velnevio.mydefaultpname.database.EventDatabaseHelper;
import com.velnevio.mydefaultpname.database.QueryParams;
import com.velnevio.mydefaultpname.gdpr.GdprData;
import com.velnevio.mydefaultpname.gdpr.GdprSubmitter;
import com.velnevio.mydefaultpname.maps.MapData;
import com.velnevio.mydefaultpname.pages.PageData;
import com.velnevio.mydefaultpname.sync.SyncData;
import com.velnevio.mydefaultpname.sync.SyncDataDao;
import com.velnevio.mydefaultpname.sync.SyncFile;
import com.velnevio.mydefaultpname.sync.SyncFileDao;
import com.velnevio.mydefaultpname.sync.SyncParamDao;
import com.velnevio.stsevents.host.SampleEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.List;

/** The event data download and the upload queue, against the stand-in event server. */
@RunWith(RobolectricTestRunner.class)
public class DataDownloaderTest {
    /**
     * The Robolectric application, shared by every DAO the tests create.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void theConfigDownloadFillsTheEventsConfigPagesAndMaps() throws Exception {
        Conference event = SampleEvent.load();

        ConfigInfo config = event.getConfig();
        assertEquals("Sample Summit 2026", config.getEventName());
        // The home screen version comes back as a number, 2 for this event.
        assertEquals(2, config.getHomeScreenVersion());
        assertEquals("11766", config.getAppClientID());
        EventDatabaseHelper db = EventDatabaseHelper.getInstance(context);
        // Filtered by appEventID, so rows of any other event are not counted.
        assertEquals(3, db.daoFor(PageData.class).queryForEq("appEventID", "2001").size());
        List<MapData> maps = db.daoFor(MapData.class).queryForEq("appEventID", "2001");
        assertEquals("Exhibit Hall", maps.get(0).getLabel());
        // hasData(8) holds because download 8, the config, has been recorded for this event.
        assertTrue(new DataDownloader(event).hasData(8));
    }

    @Test
    /** A missing answer (404), then one that is not the config's XML (the Janus JSON). */
    public void aMissingOrMalformedConfigLeavesTheEarlierOneAndRecordsNoDownload() throws Exception {
        Conference event = SampleEvent.load();
        DataDownloader downloader = new DataDownloader(event);
        // The key joins the data type, 8, and the event id, 2001; its value before the failing
        // downloads is kept for the comparison at the end.
        long recorded = DefaultValues.getCurrentUserPrefs().getLong("dataDownloaded8_2001", 0);

        for (String path : new String[] {"/app/events/Missing.asp", "/app/janus/Janus2022-01.asp"}) {
            // Each failing path must make download return false; the path is the failure message.
            assertFalse(path, downloader.download(loaderFrom(event, path), 8));
        }

        // A single config row for 2001 that still has the old name shows that the failed downloads
        // neither deleted nor added rows.
        List<ConfigInfo> configs = new ConfigInfoDao(context).findList(new QueryParams().addEqualFilter("appEventID", "2001"));
        assertEquals(1, configs.size());
        assertEquals("Sample Summit 2026", configs.get(0).getEventName());
        // The recorded time is unchanged, so a failed download does not count as done.
        assertEquals(recorded, DefaultValues.getCurrentUserPrefs().getLong("dataDownloaded8_2001", 0));
    }

    @Test
    public void aPushQueuedWhileOfflineIsSentOnceOnline() throws Exception {
        Conference event = SampleEvent.load();
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current network info is saved so it can be restored later.
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        // A disconnected Wi-Fi network is made the active one, so the submit can only queue its
        // push.
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));

        GdprData form = new GdprData();
        form.setId("7");
        form.setAppEventID("2001");
        form.setAppClientID("11766");
        // Submitting queues a SyncData row of type GDPR, which queued() finds.
        new GdprSubmitter(context, event.getAccount(), new SyncDataDao(context, event), new SyncParamDao(context))
                .submitSignature(form, "Sam Sample");
        // The fixed wait gives any send attempt time to run, and the row must still be unsent
        // afterwards.
        Thread.sleep(1500);
        assertEquals("0", queued().getSynced());

        // Restoring the saved network lets the queue send.
        shadowOf(connectivity).setActiveNetworkInfo(online);
        // Polls every 200 ms for up to 15 s; on timeout, the assertion below fails with the row
        // still at "0".
        long end = System.currentTimeMillis() + 15000;
        while ("0".equals(queued().getSynced()) && System.currentTimeMillis() < end) Thread.sleep(200);

        // Marked sent only when the stand-in acknowledged the push.
        assertEquals("1", queued().getSynced());
    }

    @Test
    public void aQueuedPushWithAFileCanBeHashedAndPrintedOnceReadBack() throws Exception {
        Conference event = SampleEvent.load();
        SyncData push = new SyncData();
        push.setDataType(SyncData.FEED_COMMENT);
        // Stored first so that the file row below can refer to it.
        new SyncDataDao(context, event).createForEvent(push, "2001", "11766");
        // The file row refers to the push; its other arguments are passed as they are.
        new SyncFileDao(context).create(new SyncFile(push, "zzz", "photo.jpg", 1000000, 1200));

        // Read back through a new DAO with a null event, so the objects come from the database
        // rather than from the ones created above.
        SyncData readBack = new SyncDataDao(context, null).findFirst(new QueryParams().addEqualFilter("dataType", SyncData.FEED_COMMENT));
        // The push's file collection holds the file created above.
        SyncFile file = readBack.getFileCollection().iterator().next();
        // The push and its file refer to each other, and hashing and printing must still complete,
        // with equal hashes for the push read both ways.
        assertEquals(readBack.hashCode(), file.getSyncData().hashCode());
        assertTrue(file.toString().contains("photo.jpg"));
    }

    private SyncData queued() {
        // Queried again on every call, so each poll sees the row's latest synced value.
        return new SyncDataDao(context, null).findFirst(new QueryParams().addEqualFilter("dataType", SyncData.GDPR));
    }

    /** The app's config loader, asking the stand-in for another path. */
    private static EventInfoLoader loaderFrom(Conference event, String path) {
        // The anonymous subclass overrides only getUrl, so the app's parsing and storing run
        // against the other path.
        return new EventInfoLoader(event) {
            @Override
            protected String getUrl() {
                return "https://www.eventapp.example" + path;
            }
        };
    }
}
