/*
 * Lists the distinct, non-empty city values of sharing attendees in one event, sorted by the
 * default-locale Collator. Picking a city opens a plain attendee list limited to that city. search
 * fills values, and createAdapter wraps that same list. openItem reads the picked string back from
 * the adapter and hands the new filter to the callback, so the three must run in that order with a
 * callback set.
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

public class CityFilter extends AppUserFilter {
    private List<String> values = null;

    public CityFilter(AppUserFilterFactory filterFactory, Conference conference, boolean bookmarked, BoostAccess authorizer) {
        super(filterFactory, conference, bookmarked, authorizer);
    }

    @Override
    public void openItem(final Context context, final int which) {
        String val_code = (String) adapter.getItem(which);
        ListDelegate filter = factory.createFilter("0");
        // A fresh QueryParams with only the city condition is passed on, so the event and share
        // conditions from search do not reach the opened list and this filter keeps its own query.
        filter.setResultListener(new QueryParams().addEqualFilter("city", val_code));
        listener.onDelegateReady(filter);
    }

    @Override
    public List search(CharSequence query, AbstractDao dao, boolean bookmarked) {
        // Unlike the base search, the query is cleared first, so nothing from an earlier call or
        // from setResultListener carries over. The bookmarked argument is not read; only the
        // constructor flag is.
        this.query.reset();
        this.query.addEqualFilter("appEventID", eventId);
        // A non-null but empty text still adds a like condition on city.
        if (query != null) {
        	this.query.addLikeFilter("city", query.toString());
        }
        if (bookmarkedOnly) {
        	this.query.addEqualFilter("bookmarked", "1");
        }
        // Share status 1 is required here whatever the account's role, and distinct over the
        // single selected column gives one row per city value.
        List<AppUser> list = ((AppUserDao) dao).findList(this.query
                .addNotEqualFilter("city", "")
                .addSelectColumns("city")
                .addNotEqualFilter("lastName", "")
				.addNotEqualFilter("firstName", "")
                .addEqualFilter("shareStatus", "1")
                .setOrderByClause("city")
                .setOrderByClause(String.format("%s COLLATE NOCASE", "city"))
                .setDistinct(true));
        List<String> us_codes = new ArrayList<>(list.size());
        for (AppUser usInfo : list) {
            us_codes.add(usInfo.getCity());
        }
        values = us_codes;
        // Sorts the list that values already points to, so both names see the collated order.
        Collections.sort(us_codes, Collator.getInstance());
        return values;
    }
    
	@Override
	public boolean hasBookmark() {
		return false;
	}

    @Override
    public ListAdapter createAdapter(Context context) {
        adapter = new LetterSectionAdapter(context, R.layout.menu_list_row, values);
        return adapter;
    }
}
