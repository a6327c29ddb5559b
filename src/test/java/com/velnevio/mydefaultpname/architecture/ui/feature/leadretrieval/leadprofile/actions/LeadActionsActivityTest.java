package com.velnevio.mydefaultpname.architecture.ui.feature.leadretrieval.leadprofile.actions;

import static com.velnevio.mydefaultpname.arch.data.repository.leadretrieval.LeadEvent.pushes;
import static com.velnevio.mydefaultpname.arch.data.repository.leadretrieval.LeadEvent.waitFor;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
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

/** A lead's action tags: the booth's tags by type, a tapped tag added to the lead's and sent. */
@RunWith(StandInRunner.class)
public class LeadActionsActivityTest {

    @Test
    public void aTappedTagIsAddedToTheLeadsTagsAndSent() throws Exception {
        EventDatabaseHelper db = LeadEvent.load();
        LeadListActivity list = Robolectric.buildActivity(LeadListActivity.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.lead_list);
        waitFor("the leads", () -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 2);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LeadActionsActivity.class)
                .putExtra("LeadAccountID", "5002");
        LeadActionsActivity actions = Robolectric.buildActivity(LeadActionsActivity.class, intent).setup().get();
        RecyclerView tags = actions.findViewById(R.id.tagsRecyclerView);
        waitFor("the tags", () -> tags.getAdapter() != null && tags.getAdapter().getItemCount() > 0);
        tags.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        tags.layout(0, 0, 1000, 2000);

        chip(tags, "Call back").performClick();
        assertEquals(View.VISIBLE, actions.findViewById(R.id.btnSave).getVisibility());
        actions.findViewById(R.id.btnSave).performClick();

        waitFor("the stored tags", () -> {
            try {
                return "1,2".equals(db.getLeadRetrievalEntityDao().queryForId("5002").getTags());
            } catch (java.sql.SQLException e) {
                throw new AssertionError(e);
            }
        });
        List<Map<String, String>> sent = pushes("/app/leadRetrieval/tagPush2021-01.asp");
        assertEquals("9101", sent.get(sent.size() - 1).get("leadID"));
        assertEquals("1,2", sent.get(sent.size() - 1).get("tags"));
    }

    private static View chip(RecyclerView tags, String text) {
        for (int i = 0; i < tags.getChildCount(); i++) {
            TextView chip = tags.getChildAt(i).findViewById(R.id.item_action_chip);
            if (chip != null && text.equals(chip.getText().toString())) return chip;
        }
        throw new AssertionError("no tag " + text);
    }
}
