package com.velnevio.mydefaultpname.images;

import com.velnevio.mydefaultpname.bitly.BitlyData;
import com.velnevio.mydefaultpname.bitly.ShareableImpl;
import com.velnevio.mydefaultpname.conference.Conference;

import java.io.File;

/**
 * Share content for a cached photo. Every text value depends on conference, which must not be
 * null.
 */
public class ImageShareable extends ShareableImpl {
	
	private String photo;
	private Conference conference = null;
	
	public ImageShareable(String photo, Conference conference) {
		super();
		this.photo = photo;
		this.conference = conference;
	}

	/**
	 * Event name followed by the hashtag
	 */
	@Override
	public String getTweetExtra() {
		// The hashtag comes from the Twitter setting, and the same text is used for Facebook.
		String tags = conference.getConfig().getTwitterHashtag();
		return "Check out this photo from " + conference.getApp().getEventName() + " " + tags + " ";
	}
	
	/**
	 * Event name followed by the hashtag
	 */
	@Override
	public String getFacebookExtra() {
		String tags = conference.getConfig().getTwitterHashtag();
		return "Check out this photo from " + conference.getApp().getEventName() + " " + tags + " ";
	}

	/**
	 * Always use the event name
	 */
	@Override
	public String getEmailSubject() {
		// The subject and the body are the same text.
		return conference.getApp().getEventName() + " Photo";
	}

	/**
	 * Always use the event name
	 */
	@Override
	public String getEmailBody() {
		return conference.getApp().getEventName() + " Photo";
	}
	
	/**
	 * In a photo share the attachment is the photo itself
	 */
	@Override
	public File getShareFile() {
		// Returns null when the photo is not cached or does not decode, and an invalid file is
		// deleted as a side effect.
		return ImageCacheUtils.getValidCachedFile(photo);
	}
	
	/**
	 * Always true for photos
	 */
	@Override
	public boolean hasPhotoRoll() {
		return true;
	}

	/**
	 * Always true for photos
	 */
	@Override
	public boolean hasFacebookImage() {
		return true;
	}	
	
	/**
	 * Bitly data is not used for photos
	 */
	@Override
	public void setBitlyData(BitlyData bitlyData) {}
	
	/**
	 * Always return the photo
	 */
	@Override
	public String getDataId() {
		// The photo string doubles as the data id.
		return photo;
	}
	
	/**
	 * Always return the eventId of the conference's app
	 */
	@Override
	public String getAppEventId() {
		return conference.getApp().getEventID();
	}	
	
	/**
	 * Always return "notAvailable"
	 */
	@Override
	public String getDataType() {
		return "notAvailable";
	}	
}
