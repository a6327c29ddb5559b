/*
 * Builds the subject and HTML body of an email that shares one booth speaker's contact card.
 */
package com.velnevio.mydefaultpname.booths.speakers;

import com.velnevio.mydefaultpname.EventUtils;
import com.velnevio.mydefaultpname.bitly.ShareableImpl;
import com.velnevio.mydefaultpname.booths.BoothData;

public class BoothSpeakerShareable extends ShareableImpl {

	private BoothSpeakerData boothSpeakerData;
	private BoothData booth;
	private String eventName;

	public BoothSpeakerShareable(BoothSpeakerData boothSpeakerData, BoothData booth, String eventName) {
		this.boothSpeakerData = boothSpeakerData;
		this.booth = booth;
		this.eventName = eventName;
	}

	@Override
	public String getEmailSubject() {
		// For eventName "Expo" and company "Acme", the subject reads "Expo - Acme".
		return eventName + " - " + booth.getCompanyDisplayName(false);
	}

	@Override
	public String getEmailBody() {
		String emailBody = "<body><center><p><b>" + booth.getCompanyDisplayName(false) + "</b><center>";
		
		// The booth line is added only for a non-blank number, giving for example "Booth 12".
		if (EventUtils.isNotBlank(booth.getCompanyBoothNumber())) {
			emailBody += "Booth " + booth.getCompanyBoothNumber();
		}
		
		// Name, position and organization each get their own line whether or not they hold a
		// value.
		emailBody += "<br/><br/>" + boothSpeakerData.getFullName();
		emailBody += "<br/>" + boothSpeakerData.getPosition();
		emailBody += "<br/>" + boothSpeakerData.getOrganization();
		emailBody += "<br/>" + EventUtils.joinNonBlank(boothSpeakerData.getCity(), boothSpeakerData.getState()) + "<br/>";

		// Each phone line is added only when its value is non-empty; the email is also checked for
		// null first.
		if (!boothSpeakerData.getWorkPhone().isEmpty()) {
			emailBody += "<br/>Work Phone: " + boothSpeakerData.getWorkPhone();
		}
		if (!boothSpeakerData.getCellPhone().isEmpty()) {
			emailBody += "<br/>Cell Phone: " + boothSpeakerData.getCellPhone();
		}
		if (boothSpeakerData.getEmail() != null && !boothSpeakerData.getEmail().isEmpty()) {
			emailBody += "<br/>Email:" + boothSpeakerData.getEmail();
		}
		
		emailBody += "</body>";

		return emailBody;
	}
}
