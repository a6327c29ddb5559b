/*
 * Adapts a feed item for sharing, with email, social posts and the photo roll all reading the same
 * FeedData. The email body is HTML that lists each comment with its date, time and author, and it
 * is filled with the event name and link last. Facebook and LinkedIn use the item's text, and the
 * tweet adds the configured photo text and hashtag. The share file is the cached copy of the
 * item's photo, when it has one.
 */
package com.velnevio.mydefaultpname.feed;

import com.velnevio.mydefaultpname.DefaultValues;
import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.appusers.AppUser;
import com.velnevio.mydefaultpname.bitly.BitlyData;
import com.velnevio.mydefaultpname.bitly.ShareableImpl;
import com.velnevio.mydefaultpname.images.ImageCacheUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class FeedShareable extends ShareableImpl {
	private final FeedData feedData;
	private final String url;
	private final String eventName;

	public FeedShareable(FeedData feedData, String eventName, String url) {
		this.feedData = feedData;
		this.eventName = eventName;
		this.url = url;
	}

	@Override
	public String getAppEventId() {
		return feedData.getAppEventID();
	}

	@Override
	public String getDataId() {
		return feedData.getGuid();
	}

	@Override
	public String getDataType() {
		return "notAvailable";
	}
	
	@Override
	public String getEmailBody() {
		StringBuilder log = new StringBuilder(250);
		// The two %s slots take eventName and url in the final String.format, so any other %
		// written into the builder must be doubled.
		log.append("<body><p>" + "Event Name: " + "<b>%s" + "</b><br>"
				+ "%s" + "</p><p></p>");

		SimpleDateFormat timeInput = new SimpleDateFormat(
				FeedData.SERVER_FORMAT, Locale.US);
		SimpleDateFormat timeDate = new SimpleDateFormat(FeedData.SHARE_DATE_FORMAT,
				Locale.US);
		SimpleDateFormat timeTime = new SimpleDateFormat(FeedData.SHARE_TIME_FORMAT, Locale.US);

		// The times come as one "@@@"-separated string matched by index to the comments, and the
		// id list must hold at least as many entries as there are comments.
		String[] commentTimes = feedData.getCommentTimes().split("@@@");
		for (int i = 0; i < feedData.getComments().length; i++) {
			Date myDate;
			String dateWeb = "";
			String timeWeb = "";
			String comment = feedData.getComments()[i];
			// Each comment's author id is looked up in the user map; an id with no entry gives a
			// null client and the name is left out below.
			String name = feedData.getCommentIds().get(i);
			AppUser client = feedData.getAppUsersMap().get(name);
			try {
				// A parse error or a missing time at index i is caught here, leaving the date and
				// time blank, so the line reads " at ".
				myDate = timeInput.parse(commentTimes[i]);
				timeWeb = timeTime.format(myDate);
				dateWeb = timeDate.format(myDate);
			} catch (Exception e) {
				// unreadable time: the date stays blank
			}

			log.append("<p>" + dateWeb + " at " + timeWeb);
			log.append("<br>");
			if (client != null) {
				log.append(client.getFirstName());
				log.append(" ");
				log.append(client.getLastName());
			}
			log.append(" said \"<b>");
			// the whole body is used as a format string
			log.append(String.valueOf(comment).replace("%", "%%"));
			log.append("</b>\"");
			log.append("</p>");
			log.append("<p></p>");
		}
		log.append("</body>");
		return String.format(log.toString(), eventName, url);
	}

	@Override
	public String getEmailSubject() {
		// The subject is the first comment, so the item needs at least one comment.
		return feedData.getComments()[0];
	}

	@Override
	public String getFacebookExtra() {
		return feedData.getText();
	}

	@Override
	public String getLinkedinExtra() {
		return feedData.getText();
	}

	@Override
	public File getShareFile() {
		if (DefaultValues.isNotBlank(feedData.getPhoto())) {
			return ImageCacheUtils.getValidCachedFile(feedData.getPhoto());

		} else {
			return null;
		}
	}

	@Override
	public String getTweetExtra() {
		String splitter = EventScribeApplication.getConfigInfo().getTwitterHashtag();
		// For example, photo text "Look", hashtag "#conf" and text "Hi" give "Look #conf Hi".
		return EventScribeApplication.getConfigInfo().getTwitterTextPhoto()
				+ " " + splitter + " " + feedData.getText();
	}

	@Override
	public boolean hasFacebookImage() {
		return DefaultValues.isNotBlank(feedData.getPhoto());
	}

	@Override
	public boolean hasLinkedIn() {
		return true;
	}

	@Override
	public boolean hasPhotoRoll() {
		return DefaultValues.isNotBlank(feedData.getPhoto());
	}

	/**
	 * Bitly data is ignored; the email uses the url given to the constructor.
	 */
	@Override
	public void setBitlyData(BitlyData data) {
	}
}
