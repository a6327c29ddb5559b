/*
 * Loads the sample event from its own definition and checks that its config switches on tasks,
 * surveys and documents, with two missions and three information-page elements. It then downloads
 * four feeds and counts the rows stored for event 2001. Unlike tests built on SampleEventRows, the
 * flags here come from the event itself, not from a test setting them.
 */
package com.velnevio.mydefaultpname.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.config.ConfigInfo;
import com.velnevio.mydefaultpname.database.QueryParams;
import com.velnevio.mydefaultpname.documents.DocumentDao;
import com.velnevio.mydefaultpname.settings.SettingsInfo;
import com.velnevio.mydefaultpname.settings.SettingsInfoRepository;
import com.velnevio.mydefaultpname.surveys.SurveyDao;
import com.velnevio.mydefaultpname.tasks.TaskDataDao;
import com.velnevio.stsevents.host.SampleEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The sample event's own config (its account-part block) turns this part's feeds on, and each downloads. */
@RunWith(RobolectricTestRunner.class)
public class SampleEventFeedsTest {

    @Test
    public void theEventsConfigEnablesTheHuntSurveysDocumentsMissionsAndInformationPage() throws Exception {
        // The settings row is created before SampleEvent.load, in the same order
        // SampleEventRows.load follows.
        new SettingsInfoRepository(RuntimeEnvironment.getApplication()).create(new SettingsInfo()); // as the launcher does
        Conference event = SampleEvent.load();
        ConfigInfo config = event.getConfig();
        assertTrue(config.hasTasks() && config.hasSurveys() && config.hasDocumentData());
        assertEquals(2, config.getMissions().getMissions().size());
        assertEquals(3, config.getMoreInfo().getAllElements().size());

        // The && chain stops at the first download that returns false, so this line only shows
        // that some download failed; the counts below check each table separately.
        assertTrue(SampleEvent.download(17) && SampleEvent.download(19) && SampleEvent.download(18) && SampleEvent.download(27));
        // Every count filters on appEventID, so rows stored for any other event cannot change the
        // totals of 3, 2 and 3.
        QueryParams event2001 = new QueryParams().addEqualFilter("appEventID", SampleEvent.EVENT_ID);
        assertEquals(3, new TaskDataDao(RuntimeEnvironment.getApplication()).findList(event2001).size());
        assertEquals(2, new SurveyDao(RuntimeEnvironment.getApplication()).findList(event2001).size());
        assertEquals(3, new DocumentDao(RuntimeEnvironment.getApplication()).findList(event2001).size());
    }
}
