/*
 * Exercises the more-info screen with one information object, id 4, holding three entries: one
 * HTML text and two link texts. Setup edits the sample config and loads it. It then opens the
 * screen with MENUID 4 to pick that object and waits for three rows. The tests check the row
 * order, that a link row opens WebviewActivity with its link, and how runSearch filters.
 */
package com.velnevio.mydefaultpname;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.google.gson.Gson;
import com.velnevio.mydefaultpname.account.SampleEventRows;
import com.velnevio.mydefaultpname.account.Screens;
import com.velnevio.mydefaultpname.config.ConfigInfo;
import com.velnevio.mydefaultpname.config.MoreInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** More info: the config's information page (informationPageJson), its entries, a link opening in the web view. */
@RunWith(RobolectricTestRunner.class)
public class MoreInfoTest {
    private MoreInfoActivity screen;
    private ListView list;

    @Before
    public void open() {
        ConfigInfo config = SampleEventRows.config();
        config.setHomeScreenVersion("2");
        config.setMoreInfo(new Gson().fromJson("{\"informationObjects\":[{\"id\":4,\"title\":\"Venue\",\"elements\":["
                + "{\"title\":\"Getting here\",\"text\":\"<p>Take the red line to Harbor Station.</p>\"},"
                + "{\"title\":\"Venue website\",\"text\":\"https://www.eventapp.example/app/support/index.asp\"},"
                + "{\"title\":\"Floor plan\",\"text\":\"https://www.eventapp.example/app/pages/files/floor-plan.pdf\"}]}]}",
                MoreInfo.class));
        SampleEventRows.load(config, true);
        screen = Robolectric.buildActivity(MoreInfoActivity.class, new Intent().putExtra("MENUID", 4)).setup().get();
        list = screen.findViewById(android.R.id.list);
        // All three entries must be listed before a test starts.
        Screens.settle(() -> list.getAdapter() != null && list.getAdapter().getCount() == 3);
    }

    @Test
    public void theEntriesOfThePageAreListedAndALinkOpensInTheWebView() {
        assertEquals(Arrays.asList("Getting here", "Venue website", "Floor plan"), titles());

        // Row 1's text is a URL, and the test expects a tap on it to go to the web view.
        screen.onItemClick(list, null, 1, 0);
        Intent web = shadowOf(screen).getNextStartedActivity();
        assertEquals(WebviewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://www.eventapp.example/app/support/index.asp", web.getStringExtra("webviewUrl"));
    }

    @Test
    public void theFilterSearchesTitlesAndHtmlTextButNotLinks() {
        screen.runSearch("red line");
        Screens.settle(() -> list.getAdapter().getCount() == 1);
        assertEquals(Arrays.asList("Getting here"), titles());

        // "eventapp" appears only inside the two link texts, so no row matches.
        screen.runSearch("eventapp");
        Screens.settle(() -> list.getAdapter().getCount() == 0);
        assertEquals(0, list.getAdapter().getCount());
    }

    private List<String> titles() {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Rows are MoreInfoItem wrappers, and the title comes from the element they wrap.
            titles.add(((MoreInfoAdapter.MoreInfoItem) list.getAdapter().getItem(i)).element.getTitle());
        }
        return titles;
    }
}
