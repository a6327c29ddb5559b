package com.velnevio.mydefaultpname.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import androidx.recyclerview.widget.RecyclerView;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.account.SampleEventRows;
import com.velnevio.mydefaultpname.account.Screens;
import com.velnevio.mydefaultpname.config.ConfigInfo;
import com.velnevio.mydefaultpname.managecontent.SearchContentActivity;
import com.velnevio.mydefaultpname.utils.ShareUtils;
import com.velnevio.stsevents.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    private SettingsActivity screen;
    private RecyclerView rows;

    @Before
    public void openSettings() {
        ConfigInfo config = SampleEventRows.config();
        config.setSlideDownloads("1");
        config.setHasPresentations("1");
        config.setHomeScreenVersion("2");
        SampleEventRows.load(config, true);
        screen = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        rows = screen.findViewById(R.id.recycler_list);
        Screens.settle(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > 0);
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 4000);
    }

    @Test
    public void settingsListTheEventsOptionsAndManageContentOpensTheContentList() {
        List<String> shown = Screens.texts(rows);
        assertTrue(shown.toString(), shown.contains("Manage Content") && shown.contains("Download HD slides when available")
                && shown.contains("Rate the App") && shown.contains("dana@example.org"));

        Screens.tap(rows, "Manage Content");
        assertEquals(SearchContentActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theHdSlidesSwitchIsStoredAndAnswersTheOnboardingQuestion() {
        assertFalse(ShareUtils.loadSettings(RuntimeEnvironment.getApplication()).isRetinaSlidesWhenAvailable());

        // the row's switch
        Screens.tap(rows, "Download HD slides when available", R.id.row_switch);

        SettingsInfo stored = ShareUtils.loadSettings(RuntimeEnvironment.getApplication());
        assertTrue(stored.isRetinaSlidesWhenAvailable());
        assertTrue(stored.isRetinaSlidesOptionSet());
        assertTrue(EventScribeApplication.getSettingsInfo().isRetinaSlidesWhenAvailable());
    }
}
