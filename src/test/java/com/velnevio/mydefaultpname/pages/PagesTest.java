/*
 * Checks that loading the sample event alone puts no floor-plan PDF in the public Downloads
 * folder. Once storage permissions are granted, the config download must fetch the whole PDF. The
 * event info screen must then list the three pages in order. Any leftover PDF is deleted first so
 * that an earlier run cannot satisfy the assertions.
 */
package com.velnevio.mydefaultpname.pages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Environment;
import android.widget.ListView;

import com.velnevio.mydefaultpname.EventInfoActivity;
import com.velnevio.mydefaultpname.account.Screens;
import com.velnevio.stsevents.host.SampleEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.Arrays;

/** The event's pages come with its config; the config download fetches a PDF page ahead once storage is allowed. */
@RunWith(RobolectricTestRunner.class)
public class PagesTest {

    @Test
    public void theConfigDownloadBringsThePagesAndFetchesThePdfPageOnceStorageIsAllowed() throws Exception {
        File pdf = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "floor-plan.pdf");
        pdf.delete();
        SampleEvent.load();
        // Permissions have not been granted yet, so the event load alone must leave no file in the
        // Downloads folder.
        assertFalse("fetched without storage permission", pdf.exists());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The download must report success. The PDF fetch may still be running after it returns,
        // so the file is waited on below.
        assertTrue(SampleEvent.download(8));
        // The stub server's copy sets the expected byte count. A file that has only partly arrived
        // would be shorter than this.
        long served = new File("stubs/server/data/app/pages/files/floor-plan.pdf").length();
        Screens.settle(() -> pdf.length() == served); // the whole file, not a first part
        assertEquals(served, pdf.length());

        EventInfoActivity screen = Robolectric.buildActivity(EventInfoActivity.class).setup().get();
        ListView list = screen.findViewById(android.R.id.list);
        // The adapter is filled after the activity is set up, so the wait runs until exactly three
        // rows are present.
        Screens.settle(() -> list.getAdapter() != null && list.getAdapter().getCount() == 3);
        // Measuring and laying the list out at a full-screen size makes it create its row views,
        // so the texts can be read from them.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        assertEquals(Arrays.asList("Venue", "Wi-Fi", "Floor plan"), Screens.texts(list));
    }
}
