/*
 * Lists the states of an event's speakers and turns a picked state into a filter on the speaker
 * list. search fills items from the DAO with an optional LIKE on the text, and createAdapter
 * replaces items with the list shown. The sections and side index use the upper-cased first
 * letter. initialize sets an exact state filter in query, passes that object to the parent and
 * asks the activity to show the parent.
 */
package com.velnevio.mydefaultpname.presenters.ui.browse;

import android.content.Context;
import android.widget.AdapterView;

import com.velnevio.mydefaultpname.database.AbstractDao;
import com.velnevio.mydefaultpname.database.QueryParams;
import com.velnevio.mydefaultpname.presenters.PresenterDao;
import com.velnevio.mydefaultpname.presenters.ui.BrowsePresentationSpeakersActivity;
import com.velnevio.mydefaultpname.recycler.AdapterContract;
import com.velnevio.mydefaultpname.recycler.AdapterListener;
import com.velnevio.mydefaultpname.recycler.RecyclerAdapterBuilder;
import com.velnevio.mydefaultpname.recycler.RecyclerViewAdapter;
import com.velnevio.mydefaultpname.recycler.SectionGrouper;
import com.velnevio.mydefaultpname.recycler.SectionHeaderDecoration;
import com.velnevio.mydefaultpname.recycler.SideIndexItem;
import com.velnevio.mydefaultpname.recycler.TextViewBinder;
import com.velnevio.stsevents.R;

import java.util.ArrayList;
import java.util.List;

/**
 * This is the first level top level of browsing the speakers by state.
 *
 * It lists all of the states with speakers.
 */
public class StateFilterBrowser implements AdapterContract<String> {

    private List<String> items = null;

	/**
	 * The parent holds this same object after initialize, so changes made through it later also
	 * reach the parent.
	 */
	QueryParams query = new QueryParams();
	private final String appEventId;
	private final AdapterContract parent;
	/**
	 * initialize casts it to BrowsePresentationSpeakersActivity; clear nulls it, so
	 * setSelectionListener must run again first.
	 */
	private AdapterListener view;

	public StateFilterBrowser(AdapterContract parent, String appEventId) {
		this.appEventId = appEventId;
		this.parent = parent;
    }

	@Override
    public void clear() {
    	query.reset();
    	view = null;
    }

	@Override
	public void initialize(Context context, int indexPosition) {
		final String state = items.get(indexPosition);
		query.reset();
		// Exact equality on the state string from items; ordering and the event id come from the
		// parent's search.
		query.addEqualFilter("state", state);
		parent.setSearchListener(query);
		((BrowsePresentationSpeakersActivity) view).switchAdapterHolder(parent);
	}

	@Override
	public List<String> search(CharSequence search, AbstractDao dao, boolean bookmarked) {
		// Reset so the state chosen in initialize no longer narrows this list.
		query.reset();
		query.addEqualFilter("appEventID", appEventId);
		if (search != null) {
			query.addLikeFilter("state", search.toString());
		}

		PresenterDao sideDao = (PresenterDao) dao;
		items = sideDao.getStates(query);
		return items;
	}

	@Override
	public boolean hasBookmark() {
		return false;
	}

	@Override
	public boolean isFiltering() {
		return false;
	}

	@Override
	public void setSearchListener(QueryParams query) {
	}

	@Override
	public RecyclerViewAdapter<String> createAdapter(final Context context, List<String> items, AdapterView.OnItemClickListener listener) {
		this.items = items;
		TextViewBinder titleBinder = new TextViewBinder();
		RecyclerAdapterBuilder<String> adapterBuilder = new RecyclerAdapterBuilder<>();
		adapterBuilder.setItems(items);
		adapterBuilder.setTitleBinder(titleBinder);
		adapterBuilder.setLayoutResId(R.layout.recycler_title_row);
		adapterBuilder.setOnItemClickListener(listener);
		return adapterBuilder.build(context);
	}

	@Override
	public void setSelectionListener(AdapterListener view) {
		this.view = view;
	}

	@Override
	public List<SectionHeaderDecoration.Section> buildSections(List<String> items) {
		// Builds from this.items as set by createAdapter; an empty state string would throw
		// StringIndexOutOfBoundsException.
		SectionGrouper<String> sectioner = new SectionGrouper<>(this.items, new SectionGrouper.KeySelector() {
			@Override
			public CharSequence call(Object s) {
				return ((String) s).substring(0, 1).toUpperCase();
			}
		});

		return sectioner.buildSections();
	}

	@Override
	public List<SideIndexItem> getRows() {
		List<SideIndexItem> rowList = new ArrayList<>();
		String letter = "";
		// "Ohio", "oregon", "Texas" give (O,0) and (T,2), because keys are upper-cased and
		// compared ignoring case. The list must be sorted by first letter.
		for (int i = 0; i < items.size(); i++) {
			String index = items.get(i).substring(0, 1).toUpperCase();
			if (!letter.equalsIgnoreCase(index)) {
				rowList.add(new SideIndexItem(index, i));
				letter = index;
			}
		}
		return rowList;
	}

}
