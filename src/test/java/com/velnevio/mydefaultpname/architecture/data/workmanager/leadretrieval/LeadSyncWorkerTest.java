package com.velnevio.mydefaultpname.architecture.data.workmanager.leadretrieval;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.work.ListenableWorker;

import com.velnevio.mydefaultpname.arch.data.repository.leadretrieval.LeadEvent;
import com.velnevio.mydefaultpname.arch.data.repository.leadretrieval.LeadRetrievalRepository;
import com.velnevio.mydefaultpname.architecture.data.entity.local.leadretrieval.LeadEntity;
import com.velnevio.mydefaultpname.architecture.domain.model.leadretrieval.Lead;
import com.velnevio.mydefaultpname.database.EventDatabaseHelper;
import com.velnevio.stsevents.host.StandInRunner;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.List;
import java.util.Map;

/** Changes made offline are kept unsynced; each kind's sync worker sends them once the network is back. */
@RunWith(StandInRunner.class)
public class LeadSyncWorkerTest {

    @Test
    public void tagsAnswersAndProfileChangesMadeOfflineAreSentByTheirWorkers() throws Exception {
        EventDatabaseHelper db = LeadEvent.load();
        LeadRetrievalRepository repository = LeadEvent.repository(db);
        repository.getLeads().blockingGet();

        LeadEvent.online(false);
        assertFalse(repository.updateLeadName("5003", "2,3").blockingGet());
        assertFalse(repository.saveAnswers("5003", "[{\"questionId\":1,\"answers\":[\"Next year\"]}]").blockingGet());
        Lead grace = repository.fetchLead("5003").blockingGet();
        grace.setOrg("Compiler Works Inc");
        assertFalse(repository.deleteLead(grace).blockingGet());
        LeadEntity kept = db.getLeadRetrievalEntityDao().queryForId("5003");
        assertFalse(kept.isTagsSync());
        assertFalse(kept.isQuestionsSync());
        assertFalse(kept.getSync());

        LeadEvent.online(true);
        assertEquals(ListenableWorker.Result.success(), LeadEvent.runEnqueued("LeadTagsSyncWorker"));
        assertEquals(ListenableWorker.Result.success(), LeadEvent.runEnqueued("LeadQuestionsSyncWorker"));
        assertEquals(ListenableWorker.Result.success(), LeadEvent.runEnqueued("LeadProfileSyncWorker"));

        Map<String, String> tags = last("/app/leadRetrieval/tagPush2021-01.asp");
        assertEquals("9102", tags.get("leadID"));
        assertEquals("2,3", tags.get("tags"));
        Map<String, String> answers = last("/app/leadRetrieval/questionPush2021-01.asp");
        assertTrue(answers.get("answersJson").contains("Next year"));
        Map<String, String> profile = last("/app/leadRetrieval/profilePush2021-01.asp");
        assertEquals("Compiler Works Inc", profile.get("org"));
        LeadEntity synced = db.getLeadRetrievalEntityDao().queryForId("5003");
        assertTrue(synced.isTagsSync());
        assertTrue(synced.isQuestionsSync());
        assertTrue(synced.getSync());
    }

    @Test
    public void aWorkerWithoutTheExhibitorsIdsFailsWithoutSending() throws Exception {
        EventDatabaseHelper db = LeadEvent.load();
        LeadRetrievalRepository repository = LeadEvent.repository(db);
        repository.getLeads().blockingGet();
        LeadEvent.online(false);
        repository.updateLeadCompany("5002", "Follow up").blockingGet();
        LeadEvent.online(true);
        int before = LeadEvent.pushes("/app/leadRetrieval/notesPush2021-01.asp").size();

        assertEquals(ListenableWorker.Result.failure(),
                LeadEvent.runEnqueued("LeadNotesSyncWorker", androidx.work.Data.EMPTY));

        assertEquals(before, LeadEvent.pushes("/app/leadRetrieval/notesPush2021-01.asp").size());
        assertFalse(db.getLeadRetrievalEntityDao().queryForId("5002").isNotesSync());
    }

    private static Map<String, String> last(String path) throws Exception {
        List<Map<String, String>> all = LeadEvent.pushes(path);
        return all.get(all.size() - 1);
    }
}
