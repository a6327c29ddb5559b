/*
 * Lists the people of one event as WhoData rows, optionally narrowed by a text query, and loads
 * them through a WhoDao. Builder collects the repository, event id and query, and build(1) turns
 * them into a WhoInteractor. getItems rebuilds the one shared QueryParams on every call: the event
 * filter and five select columns, then the text filters, then the name ordering.
 */
package com.velnevio.mydefaultpname.whoswho.interactor;

import com.velnevio.mydefaultpname.DefaultValues;
import com.velnevio.mydefaultpname.database.QueryParams;
import com.velnevio.mydefaultpname.interfaces.ListProvider;
import com.velnevio.mydefaultpname.whoswho.WhoData;
import com.velnevio.mydefaultpname.whoswho.WhoDao;

import java.util.List;

public abstract class BaseWhoInteractor implements ListProvider<WhoData> {
	private WhoDao repository;
	private String appEventId;
	private CharSequence query;
	
	private QueryParams queryParams = new QueryParams();
	
	@Override
	public List<WhoData> getItems() {
		// The same QueryParams object is reused across calls, so it is cleared first; otherwise
		// the filters from an earlier call would pile up.
		queryParams.reset();
		queryParams.addEqualFilter("appEventID", appEventId);
		queryParams.addSelectColumns("id", "bookmarked", "firstName", "lastName", "photo");
		
		// When there is no query text, none of the OR filters are added, so the list holds every
		// row that matches the event id.
		if (DefaultValues.isNotEmpty(query)) {
			String query =  this.query.toString();
			queryParams.addOrLikeFilter("firstName", query);
			queryParams.addOrLikeFilter("lastName", query);
			queryParams.addOrLikeFilter("organization", query);
			queryParams.addOrLikeFilter("country", query);
			queryParams.addOrLikeFilter("specialty", query);
		}
		
		// In SQL ORDER BY grammar the NOCASE collation applies only to the expression just before
		// it, here firstName.
		queryParams.setOrderByClause("lastName, firstName COLLATE NOCASE");
		
		return repository.findList(queryParams);
	}
	
	/**
	 * Copies the builder's values as they are, so any setter that was never called leaves its
	 * field null.
	 */
	protected BaseWhoInteractor(Builder builder) {
		repository = builder.repository;
		appEventId = builder.appEventId;
		query = builder.query;
	}
	
	public static class Builder {
		private WhoDao repository;
		private String appEventId;
		private CharSequence query;

		@SuppressWarnings("UnusedDeclaration")
		public BaseWhoInteractor build(int key) {
			// Only key 1 is accepted, giving a WhoInteractor; any other key throws a
			// RuntimeException.
			if (key == 1)
				return new WhoInteractor(this);
			else { throw new RuntimeException("Illegal interactor request"); }
		}
		
		public Builder() { }
		
		public Builder setAppEventId(String appEventId) {
			this.appEventId = appEventId;
			return this;
		}
		
		public Builder setQuery(CharSequence query) {
			this.query = query;
			return this;
		}
		
		public Builder setRepository(WhoDao repository) {
			this.repository = repository;
			return this;
		}
		
	}
}
