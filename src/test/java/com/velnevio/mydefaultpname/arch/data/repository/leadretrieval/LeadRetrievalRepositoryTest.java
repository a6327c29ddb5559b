package com.velnevio.mydefaultpname.arch.data.repository.leadretrieval;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import androidx.work.ListenableWorker;

import com.velnevio.mydefaultpname.architecture.data.entity.local.leadretrieval.LeadEntity;
import com.velnevio.mydefaultpname.architecture.data.exceptions.NoLeadLicenseException;
import com.velnevio.mydefaultpname.architecture.domain.model.leadretrieval.Lead;
import com.velnevio.mydefaultpname.architecture.domain.model.leadretrieval.LeadListData;
import com.velnevio.mydefaultpname.architecture.domain.model.leadretrieval.LeadSubmitData;
import com.velnevio.mydefaultpname.database.EventDatabaseHelper;
import com.velnevio.stsevents.host.StandInRunner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The lead repository's rules: ordering and sections, search and grouping, and keeping work for later sync. */
@RunWith(StandInRunner.class)
public class LeadRetrievalRepositoryTest {
    private EventDatabaseHelper db;
    private LeadRetrievalRepository repository;

    @Before
    public void setUp() throws Exception {
        db = LeadEvent.load();
        repository = LeadEvent.repository(db);
    }

    private static Lead lead(String accountId, String first, String last, String org, String state, String stars) {
        Lead lead = new Lead();
        lead.setAccountID(accountId);
        lead.setFn(first);
        lead.setLn(last);
        lead.setFulln2(last + ", " + first);
        lead.setOrg(org);
        lead.setState(state);
        lead.setStars(stars);
        lead.setPos("Engineer");
        return lead;
    }

    private static List<Lead> leads() {
        List<Lead> leads = new ArrayList<>();
        leads.add(lead("1", "Ada", "lovelace", "Engines", "NY", "4"));
        leads.add(lead("2", "Grace", "Hopper", "Compilers", "VA", "5"));
        leads.add(lead("3", "Alan", "Turing", "Engines", "MA", "3"));
        return leads;
    }

    private static List<String> ids(LeadListData data) {
        List<String> ids = new ArrayList<>();
        for (Lead lead : data.getLeadList()) ids.add(lead.getAccountID());
        return ids;
    }

    @Test
    public void ratingSortsBestFirstAndNameIgnoresCaseEachWithItsSideIndex() {
        LeadListData byRating = repository.uploadLeads(leads(), "Rating", "").blockingGet();
        assertEquals(List.of("2", "1", "3"), ids(byRating));
        assertEquals(3, byRating.getSideIndexList().size());
        assertEquals("5", byRating.getSideIndexList().get(0).getTitle());

        LeadListData byName = repository.uploadLeads(leads(), "Name", "").blockingGet();
        assertEquals(List.of("2", "1", "3"), ids(byName));
    }

    @Test
    public void searchByNameLooksInEveryFieldAndSearchByOrgListsEachOrgOnce() {
        assertEquals(List.of("1", "3"), ids(repository.uploadLeads(leads(), "Name", "engines").blockingGet()));
        assertEquals(List.of("3"), ids(repository.uploadLeads(leads(), "Name", "ma").blockingGet()));

        LeadListData orgs = repository.uploadLeads(leads(), "Org", "").blockingGet();
        assertEquals(2, orgs.getLeadList().size());
    }

    @Test
    public void aTappedGroupListsItsLeadsByName() {
        LeadListData engines = repository.syncLeads(leads(), "Org", "Engines").blockingGet();
        assertEquals(List.of("1", "3"), ids(engines));
        assertEquals("Name", engines.getFilterBy());
    }

    @Test
    public void withoutAStoredLicenceTheSummaryFailsAsNoLicence() {
        Throwable error = null;
        try {
            repository.getLeadSummary().blockingGet();
        } catch (RuntimeException e) {
            error = e.getCause() != null ? e.getCause() : e;
        }
        assertTrue(String.valueOf(error), error instanceof NoLeadLicenseException);
    }

    @Test
    public void aLeadScannedOfflineIsKeptWithoutIdAndTheScanSyncWorkerSendsIt() throws Exception {
        LeadEvent.storeLicence(db, 77);
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);

        LeadSubmitData submitted = repository.saveLead(LeadEvent.EVENT, 301, LeadEvent.ACCOUNT, 41, "device-1",
                "Pixel", 5004, 77, "guid-1", "2026-03-10 11:00:00").blockingGet();

        assertEquals("Alan Turing", submitted.getAppUser().getName());
        LeadEntity kept = db.getLeadRetrievalEntityDao().queryForId("5004");
        assertNull(kept.getLeadId());
        assertEquals("2026-03-10 11:00:00", kept.getLicenseDateScanned());

        shadowOf(cm).setActiveNetworkInfo(online);
        int before = LeadEvent.pushes("/app/leadRetrieval/leadPush2021-01.asp").size();
        assertEquals(ListenableWorker.Result.success(), LeadEvent.runEnqueued("LeadScannedSyncWorker"));
        List<java.util.Map<String, String>> sent = LeadEvent.pushes("/app/leadRetrieval/leadPush2021-01.asp");
        assertEquals(before + 1, sent.size());
        assertEquals("5004", sent.get(before).get("accountIDuser"));
        assertEquals("77", sent.get(before).get("licenseID"));
        assertEquals(String.valueOf(9200 + sent.size()), db.getLeadRetrievalEntityDao().queryForId("5004").getLeadId());
    }

    @Test
    public void aRatingForALeadTheServerHasNoIdForIsKeptUnsyncedAndSentByTheRatingWorkerOnceItHasOne()
            throws Exception {
        LeadEntity scanned = new LeadEntity();
        scanned.setAccountId("5004");
        scanned.setEventId(LeadEvent.EVENT);
        scanned.setClientId(LeadEvent.CLIENT);
        scanned.setLastName("Turing");
        db.getLeadRetrievalEntityDao().create(scanned);

        assertFalse(repository.updateLeadRating("5004", 3).blockingGet());
        LeadEntity kept = db.getLeadRetrievalEntityDao().queryForId("5004");
        assertEquals("3", kept.getStars());
        assertFalse(kept.isRatingSync());

        kept.setLeadId("9150");
        db.getLeadRetrievalEntityDao().update(kept);
        assertEquals(ListenableWorker.Result.success(), LeadEvent.runEnqueued("LeadRatingSyncWorker"));
        List<java.util.Map<String, String>> sent = LeadEvent.pushes("/app/leadRetrieval/ratingPush2021-01.asp");
        assertEquals("9150", sent.get(sent.size() - 1).get("leadID"));
        assertEquals("3", sent.get(sent.size() - 1).get("leadStars"));
        assertTrue(db.getLeadRetrievalEntityDao().queryForId("5004").isRatingSync());
    }
}
