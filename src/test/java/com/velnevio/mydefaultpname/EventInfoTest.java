/*
 * Drives the event info screen against three stored pages. One is an HTML page of type "0" and two
 * are URL pages of type "2", one of them a PDF. Before each test the sample event rows load and
 * storage permissions are granted on Robolectric's shadow application. One test taps the HTML row
 * and checks the intent carries the HTML. The other runs PageDownloader first, waits for the PDF
 * in the public Downloads folder, and checks that the PDF row opens the PDF viewer with that
 * file's path.
 */
package com.velnevio.mydefaultpname;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Environment;
import android.widget.ListView;

import com.velnevio.mydefaultpname.account.SampleEventRows;
import com.velnevio.mydefaultpname.account.Screens;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.pages.PageDao;
import com.velnevio.mydefaultpname.pages.PageData;
import com.velnevio.mydefaultpname.pages.PageDownloader;
import com.velnevio.stsevents.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

/** Event info: the event's pages (from its config), a PDF page fetched ahead, each page opened by its type. */
@RunWith(RobolectricTestRunner.class)
public class EventInfoTest {
    private Conference conference;

    @Before
    public void loadEventWithPages() {
        conference = SampleEventRows.load(SampleEventRows.config(), true);
        page("About the meeting", "0", "<h1>Annual Meeting 2026</h1><p>Three days, forty sessions.</p>");
        page("Floor plan", "2", "https://www.eventapp.example/app/pages/files/floor-plan.pdf");
        page("Venue website", "2", "https://www.eventapp.example/app/support/index.asp");
        // Granted up front because the PDF is written to and read from shared external storage.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @Test
    public void pagesAreListedAndAnHtmlPageOpensAsAboutTheEvent() {
        EventInfoActivity screen = Robolectric.buildActivity(EventInfoActivity.class).setup().get();
        ListView list = screen.findViewById(android.R.id.list);
        // The list fills after setup, so this waits until all three pages are in the adapter.
        Screens.settle(() -> list.getAdapter() != null && list.getAdapter().getCount() == 3);
        // Measuring and laying out the list makes it create its row views, which the text check
        // then reads.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        assertTrue(Screens.texts(list).toString(), Screens.texts(list).contains("Floor plan"));

        // Row 0 is the HTML page, the first one inserted.
        screen.onItemClick(list, null, 0, 0);
        Intent about = shadowOf(screen).getNextStartedActivity();
        assertEquals(AboutEventActivity.class.getName(), about.getComponent().getClassName());
        assertEquals("<h1>Annual Meeting 2026</h1><p>Three days, forty sessions.</p>", about.getStringExtra("about_event_html"));
    }

    @Test
    public void aPdfPageIsFetchedAheadAndThenOpensFromTheFile() {
        File pdf = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "floor-plan.pdf");
        // download() returning true is not enough on its own, so the test also waits for a
        // non-empty file.
        assertTrue(new PageDownloader(conference).download());
        Screens.settle(() -> pdf.length() > 0);
        assertTrue(pdf.length() > 0);

        EventInfoActivity screen = Robolectric.buildActivity(EventInfoActivity.class).setup().get();
        ListView list = screen.findViewById(android.R.id.list);
        Screens.settle(() -> list.getAdapter() != null && list.getAdapter().getCount() == 3);
        // Row 1 is the PDF page, and the test expects it to open from the downloaded file's
        // absolute path, not from the URL.
        screen.onItemClick(list, null, 1, 0);
        Intent open = shadowOf(screen).getNextStartedActivity();
        assertEquals(PdfWebviewActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(pdf.getAbsolutePath(), open.getStringExtra("pdfName"));
    }

    /**
     * Stores one page row for the sample event and client through PageDao; the type string decides
     * how the screen opens it.
     */
    private static void page(String label, String type, String info) {
        PageData page = new PageData();
        page.setLabel(label);
        page.setType(type);
        page.setInfo(info);
        page.setAppEventID(SampleEventRows.EVENT);
        page.setAppClientID(SampleEventRows.CLIENT);
        new PageDao(RuntimeEnvironment.getApplication()).insert(page);
    }
}
