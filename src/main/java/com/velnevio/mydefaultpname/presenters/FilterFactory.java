/*
 * Picks the presenter search filter: the query "vip" in any case gives VipPresenterFilter, but
 * only if vipOnly was set; any other query, including null, gives PresenterFilter.
 */
package com.velnevio.mydefaultpname.presenters;

import com.velnevio.mydefaultpname.base.ListFilter;

public class FilterFactory {
	private final boolean vipOnly;
	
	public FilterFactory(boolean vipOnly) {
		this.vipOnly = vipOnly;
	}
	
	public ListFilter<PresenterData> createFilter(CharSequence query) {
		if (query != null && "vip".equalsIgnoreCase(query.toString()) && vipOnly) {
			return new VipPresenterFilter();
		}
		return new PresenterFilter();
	}
}
