/*
 * Builds the share content for one Who's Who entry: an HTML e-mail body and subject, tweet and
 * Facebook text, and the cached photo file. The constructor copies every needed value from the
 * WhoBookmarker's WhoData and Conference into final fields, so later setter calls on the row don't
 * change what is shared. setBitlyData may be called afterwards to add a short link to the social
 * texts.
 */
package com.velnevio.mydefaultpname.whoswho;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.DefaultValues;
import com.velnevio.mydefaultpname.bitly.BitlyData;
import com.velnevio.mydefaultpname.bitly.ShareableImpl;
import com.velnevio.mydefaultpname.images.ImageCacheUtils;

import java.io.File;

public class WhoShareable extends ShareableImpl {

	private static final long serialVersionUID = -8513763444488382123L;

	/**
	 * Null until setBitlyData is called. Until then, the social texts fall back to text without a
	 * link.
	 */
	private BitlyData bitlyData = null;
	
	private final String whoID, eventId, whoName, position, organization, cityState, country, biography, emailSubject, photoUrl;
	
	public WhoShareable(WhoBookmarker whoBookmarker) {
		WhoData who = whoBookmarker.getWhoData();
		
		whoID = who.getWhoID();
		eventId = who.getAppEventId();
		// String concatenation writes "null" for a missing part, e.g. a null last name gives "Ann
		// null".
		whoName = who.getWhoFN() + " " + who.getWhoLN();
		position = who.getWhoPO();
		organization = who.getWhoORG();
		// The same applies here: a null state gives "Austin, null".
		cityState = who.getWhoCity() + ", " + who.getWhoST();
		country = who.getWhoCountry();
		biography = who.getWhoBio();
		emailSubject = whoBookmarker.getConference().getApp().getEventName() + ": " + whoName;
		photoUrl = who.getWhoPhoto();
	}

	private static final String US_ONLY = "US";
	private static final String US_FULL = "United States";

	@Override
	public String getEmailBody() {

		String bolding = "<b>" + whoName + "</b><br/>";
		String orgTitle = DefaultValues.chooseIfBlank(position, position + "<br/>", "");
		String org = DefaultValues.chooseIfBlank(organization, organization + "<br/>", "");
	
		// The country is only shown for entries outside the US.
		String countryHTML = (DefaultValues.hasValue(country) && !US_ONLY.equals(country) && !US_FULL.equals(country)) ?
				 "<br/>" + country : "";
	
		// Example of the country part: "Canada" adds "<br/>Canada" after the city line, while
		// "US", "United States" or a blank country adds nothing.
		return "<body><br/><br/><br/><p>" + bolding + orgTitle + org + cityState + countryHTML + "</p><br/><p>" + biography + "</p></body>";
	}

	
	@Override
	public String getEmailSubject() {
		return emailSubject;
	}

	
	@Override
	public String getAppEventId() {
		return eventId;
	}

	
	@Override
	public String getDataId() {
		return whoID;
	}

	
	@Override
	public String getDataType() {
		// This string, together with getDataId, identifies the shared item to the share code.
		return "PresenterData";
	}

	
	@Override
	public File getShareFile() {
		// Looks up the same photo URL that WhoPhotoDownloader queues. With no photo name, the URL
		// ends in "null".
		return ImageCacheUtils.getValidCachedFile("http://www.eventphotos.example/Uploads/photos/" + photoUrl);
	}

	@Override
	public boolean hasPhotoRoll() {
		return false;
	}

	@Override
	public boolean hasFacebookImage() {
		return false;
	}
	
	
	//region Social Text
	
	
	/**
	 * Get the text that should be tweeted.
	 * @return the string of text we want to tweet.
	 */
	@Override
	public String getTweetExtra() {
		String twitterTag = EventScribeApplication.getConfigInfo().getTwitterHashtag();
    	String twitterNameWithAt = EventScribeApplication.getConfigInfo().getTwitterTextPresenter();
    	
    	// Example: with short-link data holding a URL, the tweet is name, URL and hashtag
    	// separated by spaces. With no data, or an empty-or-zero URL, it is only the name and the
    	// hashtag.
    	String tweetWithUrl = (bitlyData == null || DefaultValues.isEmptyOrZero(bitlyData.getBitlyUrl())) ?
    			twitterNameWithAt + " " + twitterTag :
    			new StringBuilder().append(twitterNameWithAt).append(" ")
    			.append(bitlyData.getBitlyUrl())
    			.append(" ")
    			.append(twitterTag)
    			.toString();
    	
        return tweetWithUrl;
	}


	@Override
	public String getFacebookExtra() {
		// Uses the presentation text rather than the presenter text used for tweets. The result
		// always ends with a space.
		String twitterNameWithAt = EventScribeApplication.getConfigInfo().getTwitterTextPresentation();
		if (bitlyData != null && !DefaultValues.isEmptyOrZero(bitlyData.getBitlyUrl())) {
			return new StringBuilder().append(twitterNameWithAt).append(" ").append(bitlyData.getBitlyUrl()).append(" ").toString();
		}

		return twitterNameWithAt + " ";
    }

	
	@Override
	public void setBitlyData(BitlyData b) {
		bitlyData = b;
	}
//endregion
}
