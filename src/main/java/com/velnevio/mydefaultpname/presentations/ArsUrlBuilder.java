/*
 * Builds the audience response URL for a presentation. buildArsUrl uses the override URL when it
 * is non-empty and the base URL otherwise, then fills in two query values: a Base64 token from
 * buildEncodedToken and EventUtils.encodeCredentials for the account. The token joins the account
 * event ID, harvester ID, presentation key and a 0/1 slide flag with pipes. All state is set once
 * in the constructor.
 */
package com.velnevio.mydefaultpname.presentations;

import android.util.Base64;

import com.velnevio.mydefaultpname.EventUtils;
import com.velnevio.mydefaultpname.account.AccountDetails;
import com.velnevio.mydefaultpname.schedules.ScheduleData;

public class ArsUrlBuilder {

private Presentation presentation;
private ScheduleData schedule;
private AccountDetails account;
private String presentationKey;
private final String arsBaseUrl;
private String arsOverrideUrl;
	
	
	public ArsUrlBuilder(AccountDetails account, Presentation presentation, ScheduleData schedule, String presentationKey, String arsBaseUrl, String arsOverrideUrl) {
		this.presentation = presentation;
		this.schedule = schedule;
		this.account = account;
		this.presentationKey = presentationKey;
		this.arsBaseUrl = arsBaseUrl;
		this.arsOverrideUrl = arsOverrideUrl;
	}
	
	
	
	/**
	 * Example: event ID 55, harvester ID 9, key k and an updated slide count of "12" give
	 * "55|9|k|1" before encoding. A null schedule or an empty count gives flag 0, and a
	 * non-numeric count makes parseInt throw NumberFormatException.
	 */
	private String buildEncodedToken() {

		StringBuilder toencode = new StringBuilder();
		
		String slideCount = "0";
		if (schedule != null) {
			if(EventUtils.isNotEmpty(schedule.getPresentationSlideCountUpdated())){
				if (Integer.parseInt(schedule.getPresentationSlideCountUpdated()) > 0) {
					slideCount = "1";
				} else {
					slideCount = "0";
				}
			}
		}
		
		toencode.append(account.getAccountEventID());
		toencode.append("|");
		toencode.append(presentation.getHarvesterId());
		toencode.append("|");
		toencode.append(presentationKey);
		toencode.append("|");
		toencode.append(slideCount);
		
		String encoded = Base64.encodeToString(toencode
				.toString().getBytes(), Base64.NO_WRAP);
		// Base64.NO_WRAP keeps the token on one line without line breaks, and trim runs before the
		// token goes into the URL.
		encoded = encoded.trim();
		
		return encoded;
		
	}
	
	public String buildArsUrl() {
		if (EventUtils.isNotEmpty(arsOverrideUrl)) {
			// The override replaces the base and path, leaving the two query values to fill in
			String url = "%s/app/ars/index.asp?efp=%s&afp=%s".replace("%s/app/ars/index.asp?", arsOverrideUrl);
			// After the replace only "efp=%s&afp=%s" is left, so the override must end with its
			// own query separator. Any % inside the override is read by String.format as a format
			// specifier.
			return String.format(url, buildEncodedToken(), EventUtils.encodeCredentials(account));
		}
		
		return String.format("%s/app/ars/index.asp?efp=%s&afp=%s", arsBaseUrl, buildEncodedToken(), EventUtils.encodeCredentials(account));
	}
	
}
