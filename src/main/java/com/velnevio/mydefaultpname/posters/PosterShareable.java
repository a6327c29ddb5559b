/*
 * Feeds the sharing flow with one poster's data. The id getters identify the item, and
 * setBitlyData may later supply a short link. The email text is built from the poster alone. The
 * Facebook and Twitter texts also read the event config and add the short link only when
 * hasShortLink allows it, so their output depends on whether setBitlyData has run.
 */
package com.velnevio.mydefaultpname.posters;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.EventUtils;
import com.velnevio.mydefaultpname.bitly.BitlyData;
import com.velnevio.mydefaultpname.bitly.ShareableImpl;

/**
 * Shareable for one poster: title, number, presenter and abstract by email, the poster text of the
 * event config with the short link for Twitter and Facebook. With suppressShareUrl the short link
 * is left out.
 */
public class PosterShareable extends ShareableImpl {

	private final PosterData poster;
	/**
	 * Fixed at construction. When true, the short link is never added, even after setBitlyData.
	 */
	private final boolean suppressShareUrl;

	/**
	 * Stays null until setBitlyData is called.
	 */
	private BitlyData bitlyData = null;

	public PosterShareable(PosterData poster, boolean suppressShareUrl) {
		this.poster = poster;
		this.suppressShareUrl = suppressShareUrl;
	}

	@Override
	public String getAppEventId() {
		return poster.getAppEventID();
	}

	@Override
	public String getDataType() {
		return "PosterData";
	}

	@Override
	public String getDataId() {
		return poster.getPosterID();
	}

	@Override
	public void setBitlyData(BitlyData bitlyData) {
		this.bitlyData = bitlyData;
	}

	@Override
	public String getEmailSubject() {
		return poster.getPosterTitle();
	}

	@Override
	public String getEmailBody() {
		// The number and presenter lines appear only when non-blank, and so does the abstract
		// paragraph. For example, number "12" with no presenter gives "<p>Poster 12<br/></p>"
		// after the title.
		StringBuilder emailBody = new StringBuilder("<body>");
		emailBody.append("<center><h3>").append(poster.getPosterTitle()).append("</h3></center><p>");
		if (EventUtils.isNotBlank(poster.getPosterNumber())) {
			emailBody.append("Poster ").append(poster.getPosterNumber()).append("<br/>");
		}
		if (EventUtils.isNotBlank(poster.getPresenterFullName())) {
			emailBody.append("<i>").append(poster.getPresenterFullName()).append("</i><br/>");
		}
		emailBody.append("</p>");
		if (EventUtils.isNotBlank(poster.getPosterAbstract())) {
			emailBody.append("<p>").append(poster.getPosterAbstract()).append("</p>");
		}
		emailBody.append("</body>");
		return emailBody.toString();
	}

	/**
	 * All three conditions must hold: sharing of the URL is not suppressed, setBitlyData has
	 * supplied non-null data, and its URL passes EventUtils.isEmptyOrZero as non-empty.
	 */
	private boolean hasShortLink() {
		return !suppressShareUrl && bitlyData != null && !EventUtils.isEmptyOrZero(bitlyData.getBitlyUrl());
	}

	@Override
	public String getFacebookExtra() {
		String fbText = EventScribeApplication.getConfigInfo().getTwitterTextPoster();
		// Facebook reuses the poster Twitter text from the config. The result ends with a space
		// whether or not the link is added.
		return hasShortLink() ? fbText + " " + bitlyData.getBitlyUrl() + " " : fbText + " ";
	}

	@Override
	public String getTweetExtra() {
		String hashTag = EventScribeApplication.getConfigInfo().getTwitterHashtag();
		String twitterText = EventScribeApplication.getConfigInfo().getTwitterTextPoster();
		// The hashtag follows the link. Without a link the result is "text hashtag" with no
		// trailing space.
		if (hasShortLink()) {
			return twitterText + " " + bitlyData.getBitlyUrl() + " " + hashTag + " ";
		}
		return twitterText + " " + hashTag;
	}
}
