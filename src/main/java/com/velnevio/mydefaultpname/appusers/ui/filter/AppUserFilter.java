/*
 * Builds and runs the attendee query for one event and wraps the result in a sectioned list
 * adapter. The subclasses reuse this state to list distinct field values instead. A caller runs
 * search first, which fills users. It then calls createAdapter, which wraps users, and only then
 * openItem, which reads rows back from that adapter. The query object survives between searches
 * and can be replaced through setResultListener, so conditions placed there stay in force while
 * search adds or drops its own.
 */
package com.velnevio.mydefaultpname.appusers.ui.filter;

import android.content.Context;
import android.widget.ListAdapter;

import com.velnevio.mydefaultpname.account.BoostAccess;
import com.velnevio.mydefaultpname.activities.ListDelegate;
import com.velnevio.mydefaultpname.activities.ListDelegateCallback;
import com.velnevio.mydefaultpname.appusers.AppUser;
import com.velnevio.mydefaultpname.appusers.AppUserDao;
import com.velnevio.mydefaultpname.appusers.AppUserLastNameComparator;
import com.velnevio.mydefaultpname.appusers.AppUserSectionAdapter;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.database.AbstractDao;
import com.velnevio.mydefaultpname.database.QueryParams;
import com.velnevio.mydefaultpname.images.ImageOptions;
import com.velnevio.mydefaultpname.navigation.ActivityNavigator;
import com.velnevio.mydefaultpname.fields.DelimitedFields;
import com.velnevio.mydefaultpname.EventUtils;

import com.velnevio.mydefaultpname.utils.ImageBinder;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public class AppUserFilter implements ListDelegate {
    protected AppUserFilterFactory factory;
    protected Conference conference = null;
    protected boolean bookmarkedOnly;
    protected String eventId = null;
    ListAdapter adapter = null;
    ListDelegateCallback listener = null;

    /**
     * Shared by search and the subclasses; search edits it in place rather than rebuilding it, and
     * setResultListener replaces it outright.
     */
    QueryParams query = new QueryParams();
    /**
     * Filled by search and read by createAdapter; it stays null until search has run.
     */
    private List<AppUser> users = null;
    private final BoostAccess account;
    
    private ImageOptions imageLoader = ImageBinder.createImageOptions(true, true, true);

    public AppUserFilter(AppUserFilterFactory factory, Conference conference,
    		boolean bookmarked, BoostAccess account) {
        this.factory = factory;
        this.conference = conference;
    	bookmarkedOnly = bookmarked;
        this.account = account;
    }

    @Override
    public void refresh() {
        // Clears every condition, so the next search starts from an empty query; the callback is
        // dropped too and must be set again with setCallback.
        query.reset();
        listener = null;
    }

    @Override
    public void openItem(final Context context, final int which) {
        ActivityNavigator.openAppUserDetails(context, (AppUser) adapter.getItem(which));
    }

    @Override
    public String getItemLabel(DelimitedFields value) {
        throw new NullPointerException();
    }

    @Override
    public List search(CharSequence query, AbstractDao dao, boolean bookmarked) {
    	// The bookmark condition is added when either the call or the constructor asks for it and
    	// removed otherwise, so one left by an earlier search does not linger in the reused query.
    	if (bookmarked || bookmarkedOnly) {
    		this.query.addEqualFilter("bookmarked", "1");
    	} else {
    		this.query.getEqualFilters().remove("bookmarked");
    	}
    	
        // The same text becomes an or-like condition on six columns; with no text those six keys
        // are removed, so an earlier search term stops applying.
        if (EventUtils.hasText(query)) {
        	String q = query.toString();
        	this.query.addOrLikeFilter("firstName", q);
        	this.query.addOrLikeFilter("lastName", q);
        	this.query.addOrLikeFilter("organization", q);
        	this.query.addOrLikeFilter("city", q);
        	this.query.addOrLikeFilter("state", q);
        	this.query.addOrLikeFilter("country", q);
        } else {
        	Map<String, String> orFilters = this.query.getOrLikeFilters();
        	orFilters.remove("firstName");
        	orFilters.remove("lastName");
        	orFilters.remove("organization");
        	orFilters.remove("city");
        	orFilters.remove("state");
        	orFilters.remove("country");
        }
        // Set by the factory after construction; a filter built without the factory sends its
        // initial null here.
        this.query.addEqualFilter("appEventID", eventId);

        // Yields "lastName COLLATE NOCASE, firstName COLLATE NOCASE", a case-insensitive order by
        // last name and then first name.
        String order = String.format("%s COLLATE NOCASE", "lastName") +  ", " + String.format("%s COLLATE NOCASE", "firstName");
        this.query.setOrderByClause(order).addNotEqualFilter("lastName", "")
                  .addNotEqualFilter("firstName", "");
        
        // Without full access only users who share their profile are listed
        if (!account.isAllowedRole()) {
        	this.query.addEqualFilter("shareStatus", "1");
        }
        
        AppUserDao appUserDao = (AppUserDao) dao;
		this.users = appUserDao.findList(this.query);
        // Sorts the returned list in place, so the comparator's order replaces the database order.
        Collections.sort(this.users, new AppUserLastNameComparator());
        return users;
    }
    
	@Override
	public boolean hasBookmark() {
		// Returns the opposite of the constructor flag: a list already limited to bookmarks
		// reports false.
		if (bookmarkedOnly) {
			return false;
		} else {
			return true;
		}
	}
	
	@Override
	public boolean isSearchable() {
		// Only CityFilter gets false here; the other three subclasses override this method.
		if (this instanceof CityFilter) {
			return false;
		} else {
			return true;
		}
	}

    @Override
    public void setResultListener(QueryParams query) {
        this.query = query;
    }

    @Override
    public void setCallback(ListDelegateCallback listener) {
        this.listener = listener;
    }

    @Override
    public ListAdapter createAdapter(Context context) {
        adapter = new AppUserSectionAdapter(context, users, imageLoader, conference);
        return adapter;
    }
}
