/*
 * Supplies share content for one poster presenter. The HTML email body and subject come from the
 * PosterData row, the tweet and Facebook text come from the app config, and the cached presenter
 * photo is the attachment. Bitly data can be set after construction, and until it is, the tweet
 * leaves out the short link. getDataId, getDataType and getAppEventId identify the shared record.
 */
package com.velnevio.mydefaultpname.posters.speakers;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.DefaultValues;
import com.velnevio.mydefaultpname.bitly.BitlyData;
import com.velnevio.mydefaultpname.bitly.ShareableImpl;
import com.velnevio.mydefaultpname.images.ImageCacheUtils;
import com.velnevio.mydefaultpname.posters.PosterData;

import java.io.File;

public class PosterSpeakerShareable extends ShareableImpl {

	private PosterData posterData = null;
	private String eventName = null;
	private BitlyData bitlyData;

	public PosterSpeakerShareable(PosterData presenter, String eventName) {
		this.posterData	= presenter;
		this.eventName	= eventName;
	}

	@Override
	public boolean hasPhotoRoll() {
		return false;
	}

	@Override
	public boolean hasFacebookImage() {
		return false;
	}

	@Override
	public File getShareFile() {
		// A row without a photo file name gives null without consulting the cache. Otherwise the
		// result of getValidCachedFile for the photo URI is returned as is.
		if ( DefaultValues.isNotEmpty(posterData.getPresenterPhotoFileName()) ) {
			return ImageCacheUtils.getValidCachedFile(posterData.getPresenterPhotoUri());
		}
		else {
			return null;
		}
	}

	@Override
	public String getEmailBody() {
		// The body opens with two line breaks, then the bold name. Position, organization and
		// city/state each get their own line only when non-empty, and the biography follows a
		// blank line. A name and organization alone give "<br/><br/><b>Name</b><br/>Org<br/>"
		// inside <body><p>.
		StringBuilder sb = new StringBuilder("<br/>").append("<br/>").append("<b>");
		sb.append(posterData.getPosterPresenterName());
		sb.append("</b>");
		sb.append("<br/>");

		if ( DefaultValues.isNotEmpty(posterData.getPosterPresenterPosition()) ) {
			sb.append(posterData.getPosterPresenterPosition());
			sb.append("<br/>");
		}

		if ( DefaultValues.isNotEmpty(posterData.getPosterPresenterOrganization()) ) {
			sb.append(posterData.getPosterPresenterOrganization());
			sb.append("<br/>");
		}

		String cityState = posterData.getCityState();
		if ( DefaultValues.isNotEmpty(cityState) ) {
			sb.append(cityState);
			sb.append("<br/>");
		}

		if ( DefaultValues.isNotEmpty(posterData.getPosterPresenterBiography()) ) {
			sb.append("<br/>");
			sb.append(posterData.getPosterPresenterBiography());
		}

		return "<body><p>" + sb.toString() + "</p></body>";
	}

	@Override
	public String getEmailSubject() {
		return eventName + ": " + posterData.getPosterPresenterName();
	}

	@Override
	public String getTweetExtra() {
		String twitterHashtag = EventScribeApplication.getConfigInfo().getTwitterHashtag();
		String twitterTextPresenter = EventScribeApplication.getConfigInfo().getTwitterTextPresenter();
		// With a non-empty short URL the text is "text url hashtag ", otherwise "text hashtag ".
		// Both forms end in a space.
		if ( bitlyData != null && DefaultValues.isNotEmpty(bitlyData.getBitlyUrl()) ) {
			return new StringBuilder().append(twitterTextPresenter).append(" ")
			.append(bitlyData.getBitlyUrl()).append(" ")
			.append(twitterHashtag).append(" ").toString();
		} 
		else {
			return twitterTextPresenter + " " + twitterHashtag + " ";
		}
	}

	@Override
	public String getFacebookExtra() {
		// Facebook reuses the presenter tweet text, without the link or hashtag.
		return EventScribeApplication.getConfigInfo().getTwitterTextPresenter();
	}

	@Override
	public void setBitlyData(BitlyData data) {
		this.bitlyData = data;
	}

	@Override
	public String getDataId() {
		return posterData.getPosterPresenterID();
	}

	@Override
	public String getDataType() {
		return "PosterSpeakerData";
	}

	@Override
	public String getAppEventId() {
		return posterData.getAppEventID();
	}

}
