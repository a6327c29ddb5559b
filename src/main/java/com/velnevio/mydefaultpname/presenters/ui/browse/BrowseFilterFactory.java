package com.velnevio.mydefaultpname.presenters.ui.browse;

import com.velnevio.mydefaultpname.account.BoostAccess;
import com.velnevio.mydefaultpname.presenters.PresenterAdapterFactory;
import com.velnevio.mydefaultpname.recycler.AdapterContract;
import com.velnevio.mydefaultpname.reporting.ReportingException;

/**
 * Builds the browser for a speaker browse mode. Every mode starts from an AllSpeakersBrowser, and
 * each filter code wraps it as the parent of a filter browser that lists values and, on selection,
 * hands a query back to it.
 */
public class BrowseFilterFactory {

    private PresenterAdapterFactory presenter = null;
	private String sortFilter = null;
	private final BoostAccess account;

	public BrowseFilterFactory(PresenterAdapterFactory presenter, BoostAccess boostAccess, String sortFilter) {
		this.presenter = presenter;
		this.account = boostAccess;
		this.sortFilter = sortFilter;
	}

	public AdapterContract createFilter(String filterCode, String appEventId) {
		AdapterContract browser = new AllSpeakersBrowser(presenter, appEventId, account, sortFilter);

		// Code "0" returns the AllSpeakersBrowser itself, and an unrecognized code yields null,
		// which callers must handle. A null filterCode throws NullPointerException in the string
		// switch.
		switch (filterCode) {
			case "2": browser = new StateFilterBrowser(browser, appEventId); break;
			case "1": browser = new CountryFilterBrowser(browser, appEventId); break;
			case "16": browser = new CredentialsFilterBrowser(browser, appEventId); break;
			case "8": browser = new OrganizationFilterBrowser(browser, appEventId); break;
			case "4": browser = new CityFilterBrowser(browser, appEventId); break;
			case "0": break;
			default: new ReportingException("Browse Speakers Filter does not exist: " + filterCode);
				browser = null;
		}

		return browser;
	}

}
