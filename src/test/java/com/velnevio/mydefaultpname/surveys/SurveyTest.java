/*
 * Drives QuestionDisplayActivity under Robolectric through surveys the sample event downloads,
 * checking the question flow, the validation toasts and the sync rows each answer leaves.
 * loadEvent turns surveys on in the sample config before loading the event. Each test then runs
 * the downloader with kind 18 and opens a survey through open, which wraps a survey id in a
 * PresentationData extra. waitForSynced polls the sync table for QuestionData rows marked synced,
 * idling the main looper between polls, and gives up after ten seconds.
 */
package com.velnevio.mydefaultpname.surveys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.velnevio.mydefaultpname.account.SampleEventRows;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.config.ConfigInfo;
import com.velnevio.mydefaultpname.database.QueryParams;
import com.velnevio.mydefaultpname.network.DataDownloader;
import com.velnevio.mydefaultpname.presentations.PresentationData;
import com.velnevio.mydefaultpname.surveys.questions.QuestionDisplayActivity;
import com.velnevio.mydefaultpname.sync.SyncData;
import com.velnevio.mydefaultpname.sync.SyncDataDao;
import com.velnevio.stsevents.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SurveyTest {
    private Conference conference;

    @Before
    public void loadEvent() {
        ConfigInfo config = SampleEventRows.config();
        config.setHasSurveys("1");
        conference = SampleEventRows.load(config, true);
    }

    @Test
    public void surveyDownloadedIsAnsweredQuestionByQuestionAndEachAnswerIsPushed() throws Exception {
        // The survey data must be downloaded before the screen opens. Without it the screen finds
        // no survey, as the last test shows.
        assertTrue(new DataDownloader(conference).download(18));

        ActivityController<QuestionDisplayActivity> controller = open("101");
        QuestionDisplayActivity screen = controller.get();
        assertEquals("How useful was this session?", ((TextView) screen.findViewById(R.id.question_text)).getText().toString());
        RadioGroup choices = screen.findViewById(R.id.radiobuttons);
        // The first question is expected to offer three choices.
        assertEquals(3, choices.getChildCount());
        ((RadioButton) choices.getChildAt(0)).setChecked(true);
        // submit is called with null for its view argument. A valid answer moves the same activity
        // on to the next question.
        screen.submit(null);

        assertEquals("What should the speaker add next time?", ((TextView) screen.findViewById(R.id.question_text)).getText().toString());
        ((EditText) screen.findViewById(R.id.short_answer)).setText("More demos");
        screen.submit(null);
        // Answering the last question ends the survey with this toast.
        assertEquals("Survey Complete!", ShadowToast.getTextOfLatestToast());

        // Each answered question leaves one sync row, and both rows must be marked synced with
        // "1".
        List<SyncData> queued = waitForSynced(2);
        assertEquals(2, queued.size());
        for (SyncData sync : queued) assertEquals("1", sync.getSynced());
    }

    @Test
    public void aRequiredChoiceLeftEmptyKeepsTheQuestionAndAnAnsweredSurveyIsNotShownAgain() throws Exception {
        assertTrue(new DataDownloader(conference).download(18));

        QuestionDisplayActivity screen = open("102").get();
        // Submitting with no choice shows a prompt and leaves the same question on screen.
        screen.submit(null);
        assertEquals("Please select an answer.", ShadowToast.getTextOfLatestToast());
        assertEquals("Was the workshop pace right?", ((TextView) screen.findViewById(R.id.question_text)).getText().toString());

        ((RadioButton) ((RadioGroup) screen.findViewById(R.id.radiobuttons)).getChildAt(1)).setChecked(true);
        screen.submit(null);
        screen.submit(null); // the free response is optional: left empty, the survey ends
        assertTrue(screen.isFinishing());

        // question 1 answered, question 2 not: the survey resumes at question 2
        QuestionDisplayActivity again = open("102").get();
        assertEquals("Any other comments?", ((TextView) again.findViewById(R.id.question_text)).getText().toString());
    }

    @Test
    public void aPresentationWithoutADownloadedSurveyClosesTheScreen() {
        assertTrue(new DataDownloader(conference).download(18));
        // No survey 999 was downloaded, so the screen shows a toast and finishes itself.
        QuestionDisplayActivity screen = open("999").get();
        assertEquals("No Survey Available", ShadowToast.getTextOfLatestToast());
        assertTrue(screen.isFinishing());
    }

    private static ActivityController<QuestionDisplayActivity> open(String surveyId) {
        PresentationData presentation = new PresentationData();
        // The id is "300" plus the survey id from its third character onward, so "101" gives 3001,
        // "102" gives 3002 and "999" gives 3009.
        presentation.setId("300" + surveyId.substring(2)); // the sample schedule's presentations 3001, 3002
        presentation.setSid(surveyId);
        // setup runs create, start and resume, so the first question is already on screen when the
        // controller is returned.
        return Robolectric.buildActivity(QuestionDisplayActivity.class,
                new Intent().putExtra("presentation", presentation)).setup();
    }

    private List<SyncData> waitForSynced(int count) throws InterruptedException {
        SyncDataDao dao = new SyncDataDao(RuntimeEnvironment.getApplication(), conference);
        QueryParams query = new QueryParams().addEqualFilter("dataType", "QuestionData");
        // The deadline is ten seconds of wall-clock time, and the loop stops early once at least
        // count rows are synced.
        long end = System.currentTimeMillis() + 10000;
        // Rows are read once before the loop, so a list is returned even if the deadline has
        // already passed.
        List<SyncData> rows = dao.findList(query);
        while (System.currentTimeMillis() < end) {
            rows = dao.findList(query);
            int synced = 0;
            for (SyncData row : rows) if ("1".equals(row.getSynced())) synced++;
            if (synced >= count) break;
            // The main looper is idled so posted results can run, then the thread sleeps so
            // background sync work can progress.
            ShadowLooper.idleMainLooper();
            Thread.sleep(100);
        }
        // On timeout the last rows read are returned, and the caller's assertions report the
        // shortfall.
        return rows;
    }
}
