/*
 * Fills a link template from AccountLinkBuilder, which is set up with the account and base URL, by
 * passing each marker and its value to the inherited replacePlaceholder.
 */
package com.velnevio.mydefaultpname.presentations;

import com.velnevio.mydefaultpname.account.AccountDetails;
import com.velnevio.mydefaultpname.account.AccountLinkBuilder;

public class PresentationEmailPlaceholders extends AccountLinkBuilder {
	
	public PresentationEmailPlaceholders(Presentation presentation, AccountDetails account, String baseUrl) {
		super(account, baseUrl);
		
		// With a null presentation the harvester and presentation ID markers are never passed on.
		// The account values are passed every time, so account must not be null.
		if (presentation != null) {
			replacePlaceholder("@@@@HARVESTERID@@@@", presentation.getHarvesterId());
			replacePlaceholder("@@@@PRESENTATIONID@@@@", presentation.getId());
		}
		
		replacePlaceholder("@@@@LASTNAME@@@@", account.getAccountLastName());
		replacePlaceholder("@@@@FIRSTNAME@@@@", account.getAccountFirstName());
		replacePlaceholder("@@@@LEVEL@@@@", account.getAccountAccessLevel());
		replacePlaceholder("@@@@PROFILEEMAIL@@@@", account.getAccountEmail());
		replacePlaceholder("@@@@ACCOUNTASSOCID@@@@", account.getAccountAssocID());
		replacePlaceholder("@@@@ACCOUNTREGID@@@@", account.getAccountRegID());
		
	}
}
