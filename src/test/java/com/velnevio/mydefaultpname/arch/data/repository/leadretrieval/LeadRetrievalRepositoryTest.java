/*
 * Checks LeadRetrievalRepository's list rules on three hand-built leads. uploadLeads orders and
 * searches by a filter, syncLeads narrows the list to a tapped group, and getLeadSummary fails
 * when no licence is stored. The repository is built from LeadEvent's loaded sample event, and
 * each call returns an RxJava Single that the tests block on. leads builds fresh rows on each
 * call, so a test may change one, and ids reduces a result to its account IDs in order. A final
 * test runs LeadListMapper directly.
 */
package com.velnevio.mydefaultpname.arch.data.repository.leadretrieval;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.velnevio.mydefaultpname.architecture.data.entity.local.leadretrieval.LeadEntity;
import com.velnevio.mydefaultpname.architecture.data.entity.remote.leadretrieval.LeadListResponse;
import com.velnevio.mydefaultpname.architecture.data.exceptions.NoLeadLicenseException;
import com.velnevio.mydefaultpname.architecture.domain.model.leadretrieval.Lead;
import com.velnevio.mydefaultpname.architecture.domain.model.leadretrieval.LeadListData;
import com.velnevio.mydefaultpname.lead.sort.LeadListMapper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The lead list's rules: order and side index per filter, search, a tapped group, and the missing licence. */
@RunWith(RobolectricTestRunner.class)
public class LeadRetrievalRepositoryTest {
    private LeadRetrievalRepository repository;

    @Before
    public void setUp() throws Exception {
        // Built fresh for each test from LeadEvent's loaded data, so no test's calls affect
        // another's.
        repository = LeadEvent.repository(LeadEvent.load());
    }

    private static List<Lead> leads() {
        // The columns are account ID, first name, last name, organisation, state and star rating.
        // One last name is lowercase and two leads share an organisation; the sort, search and
        // group tests depend on both.
        String[][] rows = {{"1", "Ada", "lovelace", "Engines", "NY", "4"}, {"2", "Grace", "Hopper", "Compilers", "VA", "5"},
                {"3", "Alan", "Turing", "Engines", "MA", "3"}};
        List<Lead> leads = new ArrayList<>();
        for (String[] r : rows) {
            Lead lead = new Lead();
            lead.setAccountID(r[0]);
            lead.setFn(r[1]);
            lead.setLn(r[2]);
            // The full-name field is built as the last name, a comma and a space, then the first
            // name.
            lead.setFulln2(r[2] + ", " + r[1]);
            lead.setOrg(r[3]);
            lead.setState(r[4]);
            lead.setStars(r[5]);
            lead.setPos("Engineer");
            leads.add(lead);
        }
        return leads;
    }

    /**
     * Keeps only the account IDs, in list order, so an order can be compared as a plain list.
     */
    private static List<String> ids(LeadListData data) {
        List<String> ids = new ArrayList<>();
        for (Lead lead : data.getLeadList()) ids.add(lead.getAccountID());
        return ids;
    }

    @Test
    public void ratingSortsBestFirstWithItsSideIndexAndNameIgnoresCase() {
        // By rating the leads run 5 stars, then 4, then 3, which gives IDs 2, 1, 3. The side index
        // starts at "5" and has one entry per distinct rating, three here.
        LeadListData byRating = repository.uploadLeads(leads(), "Rating", "").blockingGet();
        assertEquals(List.of("2", "1", "3"), ids(byRating));
        assertEquals("5", byRating.getSideIndexList().get(0).getTitle());
        assertEquals(3, byRating.getSideIndexList().size());
        // By name the order is also 2, 1, 3 only because case is ignored: the lowercase last name
        // sorts between the other two. A case-sensitive sort would put it last, giving 2, 3, 1.
        assertEquals(List.of("2", "1", "3"), ids(repository.uploadLeads(leads(), "Name", "").blockingGet()));
    }

    @Test
    public void searchByNameLooksInEveryFieldAndByOrgListsEachOrgOnce() {
        // "engines" matches only the organisation of leads 1 and 3, so the name filter also
        // searches organisations, and the match ignores case.
        assertEquals(List.of("1", "3"), ids(repository.uploadLeads(leads(), "Name", "engines").blockingGet()));
        // "ma" appears in no name, position or organisation, only in lead 3's state, so states are
        // searched too.
        assertEquals(List.of("3"), ids(repository.uploadLeads(leads(), "Name", "ma").blockingGet()));
        // Three leads spread over two organisations give two rows, one per organisation.
        assertEquals(2, repository.uploadLeads(leads(), "Org", "").blockingGet().getLeadList().size());
    }

    @Test
    public void aTappedGroupListsItsLeadsByName() {
        // Tapping the Engines group keeps only its leads and switches the returned filter to Name.
        LeadListData engines = repository.syncLeads(leads(), "Org", "Engines").blockingGet();
        assertEquals(List.of("1", "3"), ids(engines));
        assertEquals("Name", engines.getFilterBy());
    }

    @Test
    public void aTappedGroupWithALeadWithoutLastNameListsEveryLeadByName() {
        List<Lead> leads = leads();
        leads.get(2).setLn(null); // Alan has no last name
        // A null last name must not stop the listing; the group still holds both leads, now with
        // the lead that lacks a last name first.
        LeadListData engines = repository.syncLeads(leads, "Org", "Engines").blockingGet();
        assertEquals(List.of("3", "1"), ids(engines));
    }

    @Test
    public void withoutAStoredLicenceTheLicenceLookupFailsAsNoLicence() {
        // The test expects the thrown RuntimeException to carry NoLeadLicenseException as its
        // cause. If nothing is thrown, error stays null and the assertion fails with "null" as its
        // message.
        Throwable error = null;
        try {
            repository.getLeadSummary().blockingGet();
        } catch (RuntimeException e) {
            error = e.getCause();
        }
        assertTrue(String.valueOf(error), error instanceof NoLeadLicenseException);
    }

    @Test
    public void theLeadListMapperStoresEachLeadUnderItsEventAndClient() {
        // One empty lead record is enough, since only the IDs the mapper stamps are checked.
        LeadListResponse response = new LeadListResponse();
        response.setLeadData(List.of(new LeadListResponse.LeadData()));
        @SuppressWarnings("unchecked")
        List<LeadEntity> entities = ((io.reactivex.rxjava3.core.Single<List<LeadEntity>>)
                new LeadListMapper(LeadEvent.CLIENT, LeadEvent.EVENT).apply(response)).blockingGet();
        // The entity carries the event and client given to the constructor, because the empty
        // response supplies neither.
        assertEquals(LeadEvent.EVENT, entities.get(0).getEventId());
        assertEquals(LeadEvent.CLIENT, entities.get(0).getClientId());
    }
}
