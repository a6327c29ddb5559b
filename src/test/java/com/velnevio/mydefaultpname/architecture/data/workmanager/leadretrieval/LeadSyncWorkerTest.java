/*
 * Checks that lead changes made offline are stored as unsynced, and that running each kind's sync
 * worker once back online pushes them to the server and marks them synced. Each test goes offline
 * with LeadEvent.online, acts through the repository, goes online again, then runs the enqueued
 * worker by its unique work name. It then compares push counts and the last push's parameters with
 * the stored lead row.
 */
package com.velnevio.mydefaultpname.architecture.data.workmanager.leadretrieval;

import static com.velnevio.mydefaultpname.arch.data.repository.leadretrieval.LeadEvent.lastPush;
import static com.velnevio.mydefaultpname.arch.data.repository.leadretrieval.LeadEvent.lead;
import static com.velnevio.mydefaultpname.arch.data.repository.leadretrieval.LeadEvent.pushes;
import static com.velnevio.mydefaultpname.arch.data.repository.leadretrieval.LeadEvent.runEnqueued;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import androidx.work.Data;
import androidx.work.ListenableWorker.Result;

import com.velnevio.mydefaultpname.arch.data.repository.leadretrieval.LeadEvent;
import com.velnevio.mydefaultpname.arch.data.repository.leadretrieval.LeadRetrievalRepository;
import com.velnevio.mydefaultpname.architecture.data.entity.local.leadretrieval.LeadEntity;
import com.velnevio.mydefaultpname.architecture.domain.model.leadretrieval.Lead;
import com.velnevio.mydefaultpname.database.EventDatabaseHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** What is done offline is kept unsynced; each kind's sync worker sends it once the network is back. */
@RunWith(RobolectricTestRunner.class)
public class LeadSyncWorkerTest {
    /**
     * Path prefix of the server's push endpoints; each worker kind posts to its own file under it.
     */
    private static final String DIR = "/app/leadRetrieval/";
    private EventDatabaseHelper db;
    private LeadRetrievalRepository repository;

    @Before
    public void setUp() throws Exception {
        db = LeadEvent.load();
        repository = LeadEvent.repository(db);
    }

    @After
    public void tearDown() {
        // Leaves the shadow network connected after each test, draining WorkManager's queue on the
        // way.
        LeadEvent.online(true);
    }

    @Test
    public void aBadgeScannedOfflineIsKeptWithoutIdAndTheScanWorkerSendsIt() throws Exception {
        // Licence 77 must be stored before the scan, and the scan push is expected to carry it.
        LeadEvent.storeLicence(db, 77);
        LeadEvent.online(false);
        // Scans attendee 7003 for exhibitor 301 and staff 41 on the seeded device id; the returned
        // lead is expected to name the attendee from the stored app user rows.
        assertEquals("Mei Lin", repository.saveLead(LeadEvent.EVENT, 301, LeadEvent.ACCOUNT, 41, "device-1",
                "Pixel", 7003, 77, "guid-1", "2026-03-10 11:00:00").blockingGet().getAppUser().getName());
        // Offline, the scan is kept without a server lead id.
        assertNull(lead(db, "7003").getLeadId());

        LeadEvent.online(true);
        // Counting pushes first keeps the check valid however many earlier tests pushed to this
        // path.
        int before = pushes(DIR + "leadPush2021-01.asp").size();
        assertEquals(Result.success(), runEnqueued("LeadScannedSyncWorker", null));
        assertEquals(before + 1, pushes(DIR + "leadPush2021-01.asp").size());
        assertEquals("7003", lastPush(DIR + "leadPush2021-01.asp").get("accountIDuser"));
        assertEquals("77", lastPush(DIR + "leadPush2021-01.asp").get("licenseID"));
        // The test expects the server's lead id to be 9200 plus the push count after this push:
        // with no earlier scans, before is 0 and the stored id is 9201.
        assertEquals(String.valueOf(9200 + before + 1), lead(db, "7003").getLeadId());
    }

    @Test
    public void notesRatingTagsAnswersAndProfileEditedOfflineAreSentByTheirWorkers() throws Exception {
        // Pulls the server's leads into the database first, so 7003 has server lead id 9102 for
        // the later pushes to reference.
        repository.getLeads().blockingGet();
        LeadEvent.online(false);
        // Each offline edit is expected to return false and to leave its sync flag unset, as
        // checked below.
        assertFalse(repository.updateLeadCompany("7003", "Met at the booth").blockingGet());
        assertFalse(repository.updateLeadRating("7003", 2).blockingGet());
        // The value 2,3 is expected later in the tags push, so this is the call whose change
        // reaches the tag worker.
        assertFalse(repository.updateLeadName("7003", "2,3").blockingGet());
        assertFalse(repository.saveAnswers("7003", "[{\"questionId\":1,\"answers\":[\"Next year\"]}]").blockingGet());
        Lead mei = repository.fetchLead("7003").blockingGet();
        mei.setOrg("Compiler Works Inc");
        // This call with the edited org is the one whose change the profile worker is expected to
        // send.
        assertFalse(repository.deleteLead(mei).blockingGet());
        LeadEntity kept = lead(db, "7003");
        assertFalse(kept.isNotesSync() || kept.isRatingSync() || kept.isTagsSync() || kept.isQuestionsSync()
                || kept.getSync());

        LeadEvent.online(true);
        // Workers run one by one with their stored inputs; the worker name is the assertion
        // message, so a failure says which one.
        for (String worker : new String[] {"LeadNotesSyncWorker", "LeadRatingSyncWorker", "LeadTagsSyncWorker",
                "LeadQuestionsSyncWorker", "LeadProfileSyncWorker"}) {
            assertEquals(worker, Result.success(), runEnqueued(worker, null));
        }
        assertEquals("9102", lastPush(DIR + "notesPush2021-01.asp").get("leadID"));
        assertEquals("Met at the booth", lastPush(DIR + "notesPush2021-01.asp").get("notes"));
        assertEquals("2", lastPush(DIR + "ratingPush2021-01.asp").get("leadStars"));
        assertEquals("2,3", lastPush(DIR + "tagPush2021-01.asp").get("tags"));
        assertTrue(lastPush(DIR + "questionPush2021-01.asp").get("answersJson").contains("Next year"));
        assertEquals("Compiler Works Inc", lastPush(DIR + "profilePush2021-01.asp").get("org"));
        LeadEntity synced = lead(db, "7003");
        assertTrue(synced.isNotesSync() && synced.isRatingSync() && synced.isTagsSync() && synced.isQuestionsSync()
                && synced.getSync());
    }

    /**
     * Data.EMPTY replaces the stored input, so the notes worker runs without the exhibitor's ids;
     * the test expects failure, no new notes push, and the lead's notes flag still unset.
     */
    @Test
    public void aWorkerWithoutTheExhibitorsIdsFailsWithoutSending() throws Exception {
        repository.getLeads().blockingGet();
        LeadEvent.online(false);
        repository.updateLeadCompany("7002", "Follow up").blockingGet();
        LeadEvent.online(true);
        int before = pushes(DIR + "notesPush2021-01.asp").size();

        assertEquals(Result.failure(), runEnqueued("LeadNotesSyncWorker", Data.EMPTY));

        assertEquals(before, pushes(DIR + "notesPush2021-01.asp").size());
        assertFalse(lead(db, "7002").isNotesSync());
    }
}
