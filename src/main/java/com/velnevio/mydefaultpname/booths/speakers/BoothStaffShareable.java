/*
 * Builds the subject and HTML body of an email that shares one booth staff member's contact card.
 * It follows the same layout as the speaker share, but the name line also carries the person's
 * pronouns.
 */
package com.velnevio.mydefaultpname.booths.speakers;

import com.velnevio.mydefaultpname.EventUtils;
import com.velnevio.mydefaultpname.bitly.ShareableImpl;
import com.velnevio.mydefaultpname.booths.BoothData;
import com.velnevio.mydefaultpname.booths.staff.BoothStaffItem;
import com.velnevio.mydefaultpname.utils.ViewUtils;

public class BoothStaffShareable extends ShareableImpl {

	private BoothStaffItem boothStaffItem;
	private BoothData booth;
	private String eventName;

	public BoothStaffShareable(BoothStaffItem boothStaffItem, BoothData booth, String eventName) {
		this.boothStaffItem = boothStaffItem;
		this.booth = booth;
		this.eventName = eventName;
	}

	@Override
	public String getEmailSubject() {
		// Uses the same subject form as the speaker share, e.g. "Expo - Acme".
		return eventName + " - " + booth.getCompanyDisplayName(false);
	}

	@Override
	public String getEmailBody() {
		String emailBody = "<body><center><p><b>" + booth.getCompanyDisplayName(false) + "</b><center>";
		
		if (EventUtils.isNotBlank(booth.getCompanyBoothNumber())) {
			emailBody += "Booth " + booth.getCompanyBoothNumber();
		}
		
		// First and last name are joined with a space, so "Ann" and "Lee" give "Ann Lee", then
		// formatted together with the pronoun; the result's text is taken with toString.
		String pronoun = ViewUtils.formatPronouns(
				boothStaffItem.getFirstName() + " " + boothStaffItem.getLastName(), 
				boothStaffItem.getPronoun(), 0.0F).toString();
		
		emailBody += "<br/><br/>" + pronoun;
		emailBody += "<br/>" + boothStaffItem.getPosition();
		emailBody += "<br/>" + boothStaffItem.getOrganization();
		// Position, organization and the city and state line are written even when empty, each
		// after its own break.
		emailBody += "<br/>" + EventUtils.joinNonBlank(boothStaffItem.getCity(), boothStaffItem.getState()) + "<br/>";

		// Both phone values and the email may be null, so each is checked for null before isEmpty
		// is called on it.
		if (boothStaffItem.getTelephoneOffice() != null && !boothStaffItem.getTelephoneOffice().isEmpty()) {
			emailBody += "<br/>Work Phone: " + boothStaffItem.getTelephoneOffice();
		}
		if (boothStaffItem.getTelephoneCell() != null && !boothStaffItem.getTelephoneCell().isEmpty()) {
			emailBody += "<br/>Cell Phone: " + boothStaffItem.getTelephoneCell();
		}
		if (boothStaffItem.getEmail() != null && !boothStaffItem.getEmail().isEmpty()) {
			emailBody += "<br/>Email: " + boothStaffItem.getEmail();
		}
		
		// Closes the body opened with the company header.
		emailBody += "</body>";

		return emailBody;
	}
}
