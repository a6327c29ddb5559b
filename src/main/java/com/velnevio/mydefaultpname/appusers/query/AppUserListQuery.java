/*
 * Builds and runs the app-user list query for one event. A Builder collects the DAO, event id,
 * search text and access details. On each call, getItems rebuilds a reused QueryParams with event,
 * search, visibility and name filters, then asks the DAO for results sorted by name.
 */
package com.velnevio.mydefaultpname.appusers.query;

import com.velnevio.mydefaultpname.EventUtils;
import com.velnevio.mydefaultpname.account.BoostAccess;
import com.velnevio.mydefaultpname.appusers.AppUser;
import com.velnevio.mydefaultpname.appusers.AppUserDao;
import com.velnevio.mydefaultpname.database.QueryParams;
import com.velnevio.mydefaultpname.interfaces.ListProvider;

import java.util.List;

public abstract class AppUserListQuery implements ListProvider<AppUser> {
	private QueryParams query = new QueryParams();
	private AppUserDao dao;
	private String eventId;
	private CharSequence searchText;
	private BoostAccess accountDetails;
	
	protected AppUserListQuery(Builder builder) {
		this.dao = builder.dao;
		this.eventId = builder.eventId;
		this.searchText = builder.searchText;
		this.accountDetails = builder.accountDetails;
	}
	

	@Override
	public List<AppUser> getItems() {
		// The same QueryParams object is kept between calls, so it is reset first; otherwise
		// filters from the previous search would pile up.
		query.reset();
		
		query.addEqualFilter("appEventID", this.eventId);
		query.addSelectColumns("accountID", 
								   "bookmarked", 
								   "firstName", 
								   "lastName", 
								   "photo", 
								   "organization");
		
		// Blank search text adds no text filters; otherwise the text is matched with OR-like
		// filters across name, organization, location and bio columns.
		if (EventUtils.isNotBlank(searchText)) {
			String text = this.searchText.toString();
			query.addOrLikeFilter("firstName", text);
			query.addOrLikeFilter("lastName", text);
			query.addOrLikeFilter("organization", text);
			query.addOrLikeFilter("city", text);
			query.addOrLikeFilter("state", text);
			query.addOrLikeFilter("country", text);
			query.addOrLikeFilter("bio", text);
		}
		// accountDetails must be set in the Builder; without the allowed role, only users with
		// shareStatus 1 are listed.
		if (!accountDetails.isAllowedRole()) {
			query.addEqualFilter("shareStatus", "1");
		}
		query.addNotEqualFilter("lastName", "");
		query.addNotEqualFilter("firstName", "");
		// Together these give lastName COLLATE NOCASE, firstName COLLATE NOCASE, so Smith and
		// smith sort together.
		String sortLastClause = String.format("%s %s", "lastName", "COLLATE NOCASE");
		String sortFirstClause = String.format("%s %s", "firstName", "COLLATE NOCASE");
		query.setOrderByClause(sortLastClause + ", " + sortFirstClause);
		
		return dao.findList(query);
	}
	
	
	public static class Builder {
		private AppUserDao dao;
		private CharSequence searchText;
		private String eventId;
		private BoostAccess accountDetails;
		
		public Builder() {
			
		}
		
		public Builder setEventId(String eventId) {
			this.eventId = eventId;
			return this;
		}
		
		public Builder setSearchText(CharSequence searchText) {
			this.searchText = searchText;
			return this;
		}
		
		public Builder setDao(AppUserDao dao) {
			this.dao = dao;
			return this;
		}
		
		public Builder setAccountDetails(BoostAccess accountDetails) {
			this.accountDetails = accountDetails;
			return this;
		}
	}
}
