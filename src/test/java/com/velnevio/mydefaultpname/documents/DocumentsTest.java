/*
 * Robolectric tests for the documents screens. Before each test a sample event is loaded with
 * hasDocumentData set to 1. DataDownloader then runs download(27), and the tests read what it
 * stored. One test checks the search list and the details screen opened from its first row. The
 * other grants storage permissions and waits until the PDF and MP3 assets have content in the
 * public Downloads folder.
 */
package com.velnevio.mydefaultpname.documents;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velnevio.mydefaultpname.account.SampleEventRows;
import com.velnevio.mydefaultpname.account.Screens;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.config.ConfigInfo;
import com.velnevio.mydefaultpname.network.DataDownloader;
import com.velnevio.stsevents.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DocumentsTest {
    private Conference conference;

    @Before
    public void loadEvent() {
        ConfigInfo config = SampleEventRows.config();
        // The document flag is set on the config before load, so the loaded conference already has
        // it.
        config.setHasDocumentData("1");
        conference = SampleEventRows.load(config, true);
    }

    @Test
    public void documentsFeedShowsTheActiveDocumentsAndATapOpensOneWithItsAssets() {
        assertTrue(new DataDownloader(conference).download(27));

        DocumentSearchActivity list = Robolectric.buildActivity(DocumentSearchActivity.class).setup().get();
        RecyclerView recycler = list.findViewById(R.id.recycler_list);
        // The adapter is filled after the screen starts, so the test waits for a non-empty adapter
        // before counting.
        Screens.settle(() -> recycler.getAdapter() != null && recycler.getAdapter().getItemCount() > 0);
        assertEquals(2, recycler.getAdapter().getItemCount());
        // Measuring and laying out the recycler gives it bounds so it binds row views whose texts
        // can be read.
        recycler.measure(0, 0);
        recycler.layout(0, 0, 1080, 1920);
        // Only the last two texts are compared, since other text on the screen may come before the
        // rows.
        List<String> shown = Screens.texts(recycler);
        // rows show the short titles; the inactive third document is left out
        assertEquals(Arrays.asList("Guide", "Safety"), shown.subList(shown.size() - 2, shown.size()));

        // onItemClick is called directly with position 0, passing null for the view and parent.
        list.onItemClick(null, null, 0, 0);
        Intent opened = shadowOf(list).getNextStartedActivity();
        // The details screen is built from the Intent the list started, so it shows the first
        // document as the list sent it.
        DocumentDetailsActivity details = Robolectric.buildActivity(DocumentDetailsActivity.class, opened).setup().get();
        assertEquals("Attendee guide", ((TextView) details.findViewById(R.id.document_title_tv)).getText().toString());
        LinearLayout assets = details.findViewById(R.id.document_assets_ll);
        // Each asset becomes one TextView child, in the order checked below.
        assertEquals(2, assets.getChildCount());
        assertEquals("Open the guide (PDF)", ((TextView) assets.getChildAt(0)).getText().toString());
        assertEquals("Help desk web page", ((TextView) assets.getChildAt(1)).getText().toString());
    }

    @Test
    public void withStoragePermissionThePdfAndMp3AssetsAreSavedToDownloads() {
        Application app = RuntimeEnvironment.getApplication();
        // The permissions are granted before the download runs, so the download sees them.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        File pdf = new File(downloads, "attendee-guide.pdf");
        File mp3 = new File(downloads, "safety-briefing.mp3");

        assertTrue(new DataDownloader(conference).download(27));
        // The files may still be written after download returns, so the test polls until both have
        // content.
        Screens.settle(() -> pdf.length() > 0 && mp3.length() > 0);

        assertTrue(pdf.length() > 0);
        assertTrue(mp3.length() > 0);
    }
}
