/*
 * Shares an AppUser. The email subject is "event: First Last". The HTML body holds the name,
 * position, organization, location, phones, email and web/social links. The share file is the
 * cached photo. There is no photo roll and no Facebook image, and the data type is reported as
 * "notAvailable".
 */
package com.velnevio.mydefaultpname.appusers;

import com.velnevio.mydefaultpname.bitly.BitlyData;
import com.velnevio.mydefaultpname.bitly.ShareableImpl;
import com.velnevio.mydefaultpname.DefaultValues;
import com.velnevio.mydefaultpname.images.ImageCacheUtils;

import java.io.File;

public class AppUserShareable extends ShareableImpl {

	private static final long serialVersionUID = -2783159587490249483L;
	
	private AppUser appUser;
	private String eventName;
	
	public AppUserShareable(AppUser appUser, String eventName) {
		this.appUser = appUser;
		// Used only in the email subject.
		this.eventName = eventName;
	}
	
	@Override
	public String getAppEventId() {return appUser.getAppEventID();}

	@Override
	public String getDataId() {return appUser.getAccountID();}

	@Override
	public String getDataType() {return "notAvailable";}

	@Override
	public String getEmailBody() {
		// 200 is only the initial capacity, and the builder grows as needed.
		StringBuilder nameText = new StringBuilder(200);
		
		nameText.append("<body><center>");
		nameText.append("<p><b>");
		nameText.append(appUser.getFirstName());
		nameText.append(" ");
		nameText.append(appUser.getLastName());
		nameText.append("</b><br/>");
		nameText.append(appUser.getPosition());
		nameText.append("<br/>");
		nameText.append(appUser.getOrganization());
		nameText.append("<br/>");

		// With both city and state set the line reads "City, State". Otherwise the two are joined
		// by a space, so a city "X" with a blank state gives "X ".
		if (DefaultValues.isNotBlank(appUser.getCity())
				&& DefaultValues.isNotBlank(appUser.getState())) {
			nameText.append(appUser.getCity());
			nameText.append(", ");
			nameText.append(appUser.getState());
			nameText.append("</p>");
		} else {
			nameText.append(appUser.getCity());
			nameText.append(" ");
			nameText.append(appUser.getState());
			nameText.append("</p>");
		}

		// Each contact line is added only when its value is non-blank, cell phone first and then
		// office phone.
		if (DefaultValues.isNotBlank(appUser.getCellPhone())) {
			nameText.append("Cell Phone: ");
			nameText.append(appUser.getCellPhone());
			nameText.append("<br/>");
		}

		if (DefaultValues.isNotBlank(appUser.getOfficePhone())) {
			nameText.append("Office Phone: ");
			nameText.append(appUser.getOfficePhone());
			nameText.append("<br/>");
		}

		if (DefaultValues.isNotBlank(appUser.getEmail())) {
				nameText.append(appUser.getEmail());
				nameText.append("</p>");
		}
		
		// The website and the social links follow in a fixed order, each as raw text on its own
		// line, and blank ones are skipped.
		if (DefaultValues.isNotBlank(appUser.getWebsite())) {
			nameText.append(appUser.getWebsite());
			nameText.append("<br/>");
		}
		
		if (DefaultValues.isNotBlank(appUser.getLinkedIn())) {
			nameText.append(appUser.getLinkedIn());
			nameText.append("<br/>");
		}
		
		if (DefaultValues.isNotBlank(appUser.getFacebook())) {
			nameText.append(appUser.getFacebook());
			nameText.append("<br/>");
		}
		
		if (DefaultValues.isNotBlank(appUser.getTwitter())) {
			nameText.append(appUser.getTwitter());
			nameText.append("<br/>");
		}

		nameText.append("</body>");
		
		return nameText.toString();
	}

	@Override
	public boolean hasPhotoRoll() {return false;}

	@Override
	public boolean hasFacebookImage() {return false;}

	@Override
	public String getFacebookExtra() {return null;}

	@Override
	public String getTweetExtra() {return null;}

	@Override
	public String getEmailSubject() {
		// For event "E", first name "A" and last name "B", the subject is "E: A B".
		return eventName+": "+appUser.getFirstName()+" "+appUser.getLastName();
	}

	@Override
	public void setBitlyData(BitlyData bitlyData) {	}

	@Override
	public File getShareFile() {
		// Looks up the cached file for the photo URL. What comes back when nothing is cached is
		// left to ImageCacheUtils.
		return ImageCacheUtils.getValidCachedFile(appUser.getPhoto());
	}

}
