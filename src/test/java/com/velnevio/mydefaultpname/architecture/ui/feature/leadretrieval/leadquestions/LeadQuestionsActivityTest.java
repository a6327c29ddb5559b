package com.velnevio.mydefaultpname.architecture.ui.feature.leadretrieval.leadquestions;

import static com.velnevio.mydefaultpname.arch.data.repository.leadretrieval.LeadEvent.pushes;
import static com.velnevio.mydefaultpname.arch.data.repository.leadretrieval.LeadEvent.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velnevio.mydefaultpname.arch.data.repository.leadretrieval.LeadEvent;
import com.velnevio.mydefaultpname.architecture.ui.feature.leadretrieval.leadlist.LeadListActivity;
import com.velnevio.mydefaultpname.database.EventDatabaseHelper;
import com.velnevio.stsevents.R;
import com.velnevio.stsevents.host.StandInRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.Map;

/** The booth's questions for a lead: an answer picked and the answers sent. */
@RunWith(StandInRunner.class)
public class LeadQuestionsActivityTest {

    @Test
    public void aPickedAnswerIsSavedAndSent() throws Exception {
        EventDatabaseHelper db = LeadEvent.load();
        LeadListActivity list = Robolectric.buildActivity(LeadListActivity.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.lead_list);
        waitFor("the leads", () -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 2);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LeadQuestionsActivity.class)
                .putExtra("LeadAccountID", "5003");
        LeadQuestionsActivity questions = Robolectric.buildActivity(LeadQuestionsActivity.class, intent).setup().get();
        ViewGroup all = questions.findViewById(R.id.llQuestions);
        waitFor("the questions", () -> find(all, "Next year") != null);

        find(all, "Next year").performClick();
        questions.findViewById(R.id.btnSave).performClick();

        waitFor("the stored answers", () -> {
            try {
                String answers = db.getLeadRetrievalEntityDao().queryForId("5003").getAnswersJson();
                return answers != null && answers.contains("Next year");
            } catch (java.sql.SQLException e) {
                throw new AssertionError(e);
            }
        });
        List<Map<String, String>> sent = pushes("/app/leadRetrieval/questionPush2021-01.asp");
        assertEquals("9102", sent.get(sent.size() - 1).get("leadID"));
        assertTrue(sent.get(sent.size() - 1).get("answersJson").contains("\"questionId\":1"));
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
