/*
 * Copies the presenter's display fields once at construction, then builds email, Facebook and
 * tweet share text from them. Short-link data arrives later through setBitlyData, and the Facebook
 * and tweet texts fall back to text without a link until it is set.
 */
package com.velnevio.mydefaultpname.presenters;

import com.velnevio.mydefaultpname.DefaultValues;
import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.bitly.BitlyData;
import com.velnevio.mydefaultpname.bitly.ShareableImpl;
import com.velnevio.mydefaultpname.images.ImageCacheUtils;

import java.io.File;

/**
 * A class intended to make presenters a shareable object.
 */
public class PresenterShareable extends ShareableImpl {
	
	/**
	 * A fixed version id keeps serialized instances readable while the field layout stays the
	 * same.
	 */
	private static final long serialVersionUID = -8513763444488382123L;
	/**
	 * Stays null until setBitlyData is called, so every reader checks for null before use.
	 */
	private BitlyData        bitlyData         = null;

	private final String emailSubject;
	private final String eventId;
	private final String presenterId;
	private final String photoUrl;
	private final String presenterName; 
	private final String position;
	private final String organization;
	private final String cityState; 
	private final String country;
	private final String biography;
	
	/**
	 * Construct a new instance of {@link PresenterShareable}.
	 * 
	 * @param current
	 *            the {@link Presenter} to share
	 */
	public PresenterShareable(Presenter current) {
		// Values are captured now, so later changes to the Presenter do not show up in the shared
		// text.
		emailSubject = current.getConference().getApp().getEventName()
						+ ": " + current.getPresenterFullName();
		eventId = current.getAppEventID();
		presenterId = current.getId();
		photoUrl = current.getPresenterPhotoFileName();
		presenterName = current.getPresenterFullName();
		position = current.getPresenterPosition();
		organization = current.getPresenterOrganization();
		cityState = current.getCityState();
		country = current.getCountry();
		biography = current.getPresenterBiography();
	}

	@Override
	public String getDataType() {
		return "PresenterData";
	}

	@Override
	public String getEmailBody() {
		String separator = "<br/><br/><br/><p>";
		String nameWithTag = "<b>" + presenterName + "</b><br/>";
		String positionWithTag = DefaultValues.chooseIfBlank(position,
				position + "<br/>", "");
		String organizationWithTag = DefaultValues.chooseIfBlank(organization,
				organization + "<br/>", "");
		// The country line is added only when set and not "US" or "United States"; for example
		// "Canada" gives "<br/>Canada".
		String countryWithTag = (DefaultValues.isNotEmpty(country)
				&& !"US".equals(country) && !"United States".equals(country))
				? "<br/>" + country
				: "";

		String describe = nameWithTag + positionWithTag + organizationWithTag
						+ cityState + countryWithTag;

		return "<body>" + separator + describe + "</p><br/><p>" + biography
				+ "</p></body>";
	}

	@Override
	public String getEmailSubject() {
		return emailSubject;
	}

	@Override
	public boolean hasFacebookImage() {
		return false;
	}

	@Override
	public String getFacebookExtra() {
		String space = " ";
		String nl = EventScribeApplication.getConfigInfo().getTwitterTextPresentation();
		// The link is appended only when short-link data exists and its URL is not empty or zero;
		// otherwise the text is the presentation line plus a space.
		String fb = (bitlyData != null && !DefaultValues.isEmptyOrZero(bitlyData.getBitlyUrl()))
						? nl + space + bitlyData.getBitlyUrl() + space
						: nl + space;
		return fb;
	}

	@Override
	public File getShareFile() {
		// Builds the photo URL from the same base that PresenterPhotoBinder uses and asks the
		// image cache for its file.
		return ImageCacheUtils.getValidCachedFile("http://www.conferenceharvester.com/Uploads/harvester/photos/" + photoUrl);
	}

	@Override
	public boolean hasPhotoRoll() {
		return false;
	}

	@Override
	public String getTweetExtra() {
		String hashtag = EventScribeApplication.getConfigInfo().getTwitterHashtag();
		String tn = EventScribeApplication.getConfigInfo().getTwitterTextPresenter();
		// For example presenter text "Meet", link "L" and hashtag "#tag" give "Meet L #tag";
		// without a link the result is "Meet #tag".
		String tw = (bitlyData != null && !DefaultValues.isEmptyOrZero(bitlyData.getBitlyUrl()))
						? tn + " " + bitlyData.getBitlyUrl() + " " + hashtag
						: tn + " " + hashtag;
		return tw;
	}

	@Override
	public void setBitlyData(BitlyData data) {
		bitlyData = data;
	}

	@Override
	public String getDataId() {
		return presenterId;
	}

	@Override
	public String getAppEventId() {
		return eventId;
	}

}
