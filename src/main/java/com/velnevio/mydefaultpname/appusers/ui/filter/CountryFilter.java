/*
 * Lists the distinct, non-empty country values of sharing attendees in one event, sorted by the
 * default-locale Collator. Picking a country opens a plain attendee list limited to that country.
 * search fills values, and createAdapter wraps that same list. openItem reads the picked string
 * back from the adapter and passes the new filter to the callback, so the calls must come in that
 * order after setCallback.
 */
package com.velnevio.mydefaultpname.appusers.ui.filter;

import android.content.Context;
import android.widget.ListAdapter;

import com.velnevio.mydefaultpname.account.BoostAccess;
import com.velnevio.mydefaultpname.adapters.LetterSectionAdapter;
import com.velnevio.mydefaultpname.activities.ListDelegate;
import com.velnevio.mydefaultpname.appusers.AppUser;
import com.velnevio.mydefaultpname.appusers.AppUserDao;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.database.AbstractDao;
import com.velnevio.mydefaultpname.database.QueryParams;
import com.velnevio.stsevents.R;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CountryFilter extends AppUserFilter {
    private List<String> values = null;

    public CountryFilter(AppUserFilterFactory filterFactory, Conference conference,
    		boolean bookmarked, BoostAccess authorizer) {
        super(filterFactory, conference, bookmarked, authorizer);
    }

    @Override
    public void openItem(final Context context, final int which) {
        String val_code = (String) adapter.getItem(which);
        ListDelegate filter = factory.createFilter("0");
        // A fresh QueryParams with only the country condition is passed on, so the event and share
        // conditions from search do not reach the opened list and this filter keeps its own query.
        filter.setResultListener(new QueryParams().addEqualFilter("country", val_code));
        listener.onDelegateReady(filter);
    }

    @Override
    public List search(CharSequence query, AbstractDao dao, boolean bookmarked) {
        // Cleared first, unlike the base search, so conditions from an earlier call or from
        // setResultListener do not carry over. The bookmarked argument is not read; only the
        // constructor flag is.
        this.query.reset();
        this.query.addEqualFilter("appEventID", eventId);
        // A non-null but empty text still adds a like condition on country.
        if (query != null) {
        	this.query.addLikeFilter("country", query.toString());
        }
        if (bookmarkedOnly) {
        	this.query.addEqualFilter("bookmarked", "1");
        }
        // Share status 1 is required whatever the account's role. Selecting only country with
        // distinct yields one row per country value, and only that field is read back below.
        List<AppUser> list = ((AppUserDao) dao).findList(this.query
                .addNotEqualFilter("country", "")
                .addNotEqualFilter("lastName", "")
				.addNotEqualFilter("firstName", "")
                .addEqualFilter("shareStatus", "1")
				.addSelectColumns("country")
				.addOrderColumn("country")
				.setOrderByClause(String.format("%s COLLATE NOCASE", "country"))
                .setDistinct(true));
        List<String> us_codes = new ArrayList<>(list.size());
        for (AppUser usInfo : list) {
            us_codes.add(usInfo.getCountry());
        }
        values = us_codes;
        // Sorts in place the same list that values holds, so createAdapter sees the collated
        // order.
        Collections.sort(us_codes, Collator.getInstance());
        return values;
    }
    
    @Override
    public ListAdapter createAdapter(Context context) {
        adapter = new LetterSectionAdapter(context, R.layout.menu_list_row, values);
        return adapter;
    }
    
	@Override
	public boolean hasBookmark() {
		return false;
	}

	@Override
	public boolean isSearchable() {
		// Overrides the base check, which returns true for every class except CityFilter.
		return false;
	}
}
