/*
 * Lists the distinct, non-empty organization values of sharing attendees in one event, sorted by
 * the default-locale Collator. Picking an organization opens a plain attendee list limited to it.
 * search must fill values before createAdapter wraps them. openItem reads the chosen string from
 * that adapter and needs a callback from setCallback to hand the new filter on.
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

public class OrganizationFilter extends AppUserFilter {
    private List<String> values = null;

    public OrganizationFilter(AppUserFilterFactory filterFactory, Conference conference,
    		boolean bookmarked, BoostAccess authorizer) {
        super(filterFactory, conference, bookmarked, authorizer);
    }

    @Override
    public void openItem(final Context context, final int which) {
        String val_code = (String) adapter.getItem(which);
        ListDelegate filter = factory.createFilter("0");
        // A new QueryParams holding only the organization condition goes to the opened list, so
        // the event and share conditions built in search stay with this filter.
        QueryParams params = new QueryParams();
        params.addEqualFilter("organization", val_code);
        filter.setResultListener(params);
        listener.onDelegateReady(filter);
    }

    @Override
    public List search(CharSequence query, AbstractDao dao, boolean bookmarked) {
        // Cleared first, unlike the base search, so nothing from an earlier call or from
        // setResultListener remains. The bookmarked argument is not read; only the constructor
        // flag is.
        this.query.reset();
        this.query.addEqualFilter("appEventID", eventId);
        // A non-null but empty text still adds a like condition on organization.
        if (query != null) {
        	this.query.addLikeFilter("organization", query.toString());
        }
        if (bookmarkedOnly) {
        	this.query.addEqualFilter("bookmarked", "1");
        }
        // Share status 1 is always required here, and distinct over the single selected column
        // yields one row per organization value.
        List<AppUser> list = ((AppUserDao) dao).findList(this.query
                .addNotEqualFilter("organization", "")
                .addNotEqualFilter("lastName", "")
                .addNotEqualFilter("firstName", "")
                .addEqualFilter("shareStatus", "1")
                .addSelectColumns("organization")
                .setOrderByClause(String.format("%s COLLATE NOCASE", "organization"))
                .setDistinct(true));
        List<String> us_codes = new ArrayList<>(list.size());
        for (AppUser usInfo : list) {
            us_codes.add(usInfo.getOrganization());
        }
        values = us_codes;
        // Sorts in place the list that values already refers to, so the adapter gets the collated
        // order.
        Collections.sort(us_codes, Collator.getInstance());
        return values;
    }
    
	@Override
	public boolean hasBookmark() {
		return false;
	}

	@Override
	public boolean isSearchable() {
		return false;
	}

    @Override
    public ListAdapter createAdapter(Context context) {
        adapter = new LetterSectionAdapter(context, R.layout.menu_list_row, values);
        return adapter;
    }
}
