/*
 * Lists an event's speakers and opens the one picked. search builds a QueryParams that persists
 * across calls, runs it through the DAO and an in-memory ListFilter, and may append a second
 * result set for notes or ARS searches. createAdapter stores the list actually shown in speakers,
 * which initialize, buildSections and getRows then index by position. A filter browser can hand in
 * its own QueryParams through setSearchListener, so the next search narrows within that filter.
 */
package com.velnevio.mydefaultpname.presenters.ui.browse;

import android.content.Context;
import android.os.Bundle;
import android.widget.AdapterView;

import com.velnevio.mydefaultpname.EventUtils;
import com.velnevio.mydefaultpname.account.BoostAccess;
import com.velnevio.mydefaultpname.base.ListFilter;
import com.velnevio.mydefaultpname.database.AbstractDao;
import com.velnevio.mydefaultpname.database.QueryParams;
import com.velnevio.mydefaultpname.navigation.ActivityNavigator;
import com.velnevio.mydefaultpname.presenters.FilterFactory;
import com.velnevio.mydefaultpname.presenters.PresenterAdapterFactory;
import com.velnevio.mydefaultpname.presenters.PresenterData;
import com.velnevio.mydefaultpname.presenters.PresenterDao;
import com.velnevio.mydefaultpname.recycler.AdapterContract;
import com.velnevio.mydefaultpname.recycler.AdapterListener;
import com.velnevio.mydefaultpname.recycler.RecyclerAdapterBuilder;
import com.velnevio.mydefaultpname.recycler.RecyclerViewAdapter;
import com.velnevio.mydefaultpname.recycler.SectionGrouper;
import com.velnevio.mydefaultpname.recycler.SectionHeaderDecoration;
import com.velnevio.mydefaultpname.recycler.SideIndexItem;

import java.util.ArrayList;
import java.util.List;

/*
 * This is the top level of Browse Speakers to display all speakers
 * sorted by last name to the user
 */
public class AllSpeakersBrowser implements AdapterContract<PresenterData> {

	protected String appEventId = null;
    /**
     * Mutated by every search and kept between calls, so a filter stays until it is removed;
     * setSearchListener can replace the object.
     */
    private QueryParams searchQuery = new QueryParams();
    /**
     * Null until search or createAdapter runs; initialize, buildSections and getRows fail before
     * then.
     */
    private List<PresenterData> speakers = null;
    private final PresenterAdapterFactory presenter;
	private final BoostAccess account;

    /**
     * When non-empty, picking a speaker opens a presentation search rather than the speaker's
     * details.
     */
    private String sortFilter;

	AllSpeakersBrowser(PresenterAdapterFactory presenterFactory, String appEventId, BoostAccess boostAccess, String sortFilter) {
		this.appEventId = appEventId;
		presenter = presenterFactory;
		account = boostAccess;
        this.sortFilter = sortFilter;
	}

	@Override
    public void clear() {
    	searchQuery.reset();
    }

	@Override
    public void initialize(Context context, int indexPosition) {

        if (EventUtils.isNotEmpty(sortFilter)) {
            Bundle bundle = new Bundle();
            bundle.putString("presenterId", speakers.get(indexPosition).getId());
            bundle.putInt("searchOption", 8);
            bundle.putString("sortFilter", sortFilter);
            ActivityNavigator.openPresentationSearch(context, bundle);
        } else {
            ActivityNavigator.openPresenterDetails(context, speakers.get(indexPosition).getId());
        }
	}

	@Override
    public List<PresenterData> search(CharSequence search, AbstractDao dao, boolean bookmarked) {

		boolean vip = account.hasVipAccess();
		List<PresenterData> noteResult = new ArrayList<PresenterData>();
		ListFilter<PresenterData> listFilter = new FilterFactory(vip).createFilter(search);
		
		searchQuery.addEqualFilter("appEventID", appEventId);
		// Produces "presenterLastName COLLATE NOCASE,presenterFirstName", which orders by last
		// name ignoring case, with first name as the tiebreak.
		searchQuery.addOrderColumn(String.format("%s COLLATE NOCASE", "presenterLastName") + ",presenterFirstName");
		searchQuery.addNotEqualFilter("presenterLastName", "");

		// Because searchQuery outlives the call, the bookmark filter has to be removed when it is
		// not wanted, or an earlier bookmarked search would keep hiding unbookmarked speakers.
		if (bookmarked) {
			searchQuery.addEqualFilter("bookmarked", "1");
		} else {
			searchQuery.getEqualFilters().remove("bookmarked");
		}

		PresenterDao presenterDao = (PresenterDao) dao;
		speakers = listFilter.filter(presenterDao.findList(searchQuery), search);

		// Notes-prefixed text runs a second query limited to non-empty notes through the same
		// ListFilter; the ARS branch below is tried only when this test fails.
		if (search != null && EventUtils.matchesNotesSearchPrefix(search.toString())) {
			// The filter is taken out of searchQuery again once this query has run, so later
			// searches don't keep requiring notes.
			searchQuery.addNotEqualFilter("notes", "");
			noteResult = listFilter.filter(presenterDao.findList(searchQuery), search);
			searchQuery.getNotEqualFilters().keySet().removeIf("notes"::equals);
		}
		else if (search != null && EventUtils.isArsSearchTerm(search.toString(), account)) {
			searchQuery.addBooleanFilter("isARSSpeaker", true);
			noteResult = listFilter.filter(presenterDao.findList(searchQuery), search);
			searchQuery.getBooleanFilters().remove("isARSSpeaker");
		}

		// The main list comes first, then the extra rows; 40 speakers plus 3 extra rows gives a
		// capacity of 43. speakers still holds only the main list until createAdapter replaces it.
		int capacity = speakers.size() + noteResult.size();
		ArrayList<PresenterData> result = new ArrayList<>(capacity);
		result.addAll(speakers);
		result.addAll(noteResult);

	    return result;
    }

	@Override
    public boolean hasBookmark() {
	    return true;
    }

	@Override
    public boolean isFiltering() {
		return true;
    }

	@Override
    public void setSelectionListener(AdapterListener view) {
    }

	@Override
	public void setSearchListener(QueryParams query) {
		// Keeps the caller's object, not a copy, so whatever search adds lands in that object.
		searchQuery = query;
	}

	@Override
    public RecyclerViewAdapter<PresenterData> createAdapter(Context context, List<PresenterData> items, AdapterView.OnItemClickListener listener) {
		speakers = items;
		RecyclerAdapterBuilder<PresenterData> adapterBuilder = presenter.buildAdapter();
		adapterBuilder.setItems(items);
		adapterBuilder.setOnItemClickListener(listener);
		return adapterBuilder.build(context);
    }

	@Override
	public List<SectionHeaderDecoration.Section> buildSections(List<PresenterData> data) {
		// Groups speakers, not the data argument, by the upper-cased first character of getLn();
		// an empty getLn() throws StringIndexOutOfBoundsException.
		SectionGrouper<PresenterData> sectioner = new SectionGrouper<>(speakers, new SectionGrouper.KeySelector() {
			@Override
			public CharSequence call(Object item) {
				return ((PresenterData) item).getLn().substring(0, 1).toUpperCase();
			}
		});

		return sectioner.buildSections();
	}

	@Override
	public List<SideIndexItem> getRows() {
		List<SideIndexItem> rowList = new ArrayList<>();
		String letter = "";
		// A row starts wherever the first letter changes, ignoring case: "Adams", "Allen", "Brown"
		// give (A,0) and (B,2). The list must be sorted by that letter, or a letter gets several
		// rows.
		for (int i = 0; i < speakers.size(); i++) {
			String index = speakers.get(i).getLn().substring(0, 1).toUpperCase();
			if (!letter.equalsIgnoreCase(index)) {
				rowList.add(new SideIndexItem(index, i));
				letter = index;
			}
		}
		return rowList;
	}

}
