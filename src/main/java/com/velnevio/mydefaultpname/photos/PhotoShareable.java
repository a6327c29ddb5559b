/*
 * Wraps one photo for the common share flow. The photo's id and event ID identify it, and the
 * share texts are built from the conference's event name and hashtag, captured when the object is
 * created. The file to share is the cached copy resolved from the photo's file name.
 */
package com.velnevio.mydefaultpname.photos;

import com.velnevio.mydefaultpname.bitly.BitlyData;
import com.velnevio.mydefaultpname.bitly.ShareableImpl;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.images.ImageCacheUtils;

import java.io.File;

/**
 * PhotoShareable shares a photo through the common Shareable functions.
 * 
 */
public class PhotoShareable extends ShareableImpl {

	private final String eventName;
	private final String hashtag;

	private PhotoData photoData = null;

	public PhotoShareable(PhotoData photoData, Conference conference) {
		this.photoData = photoData;
		// The event name and hashtag are read once here, so later configuration changes don't
		// alter the texts of an existing shareable.
		this.eventName = conference.getApp().getEventName();
		this.hashtag = conference.getConfig().getTwitterHashtag();
	}

	@Override
	public String getDataId() {
		// Concatenating with an empty string turns the long id into its decimal text.
		return photoData.getId() +"";
	}

	@Override
	public String getDataType() {
		return "notAvailable";
	}

	@Override
	public String getAppEventId() {
		return photoData.getAppEventID();
	}

	@Override
	public String getEmailSubject() {
		return eventName + " Photo";	}

	@Override
	public String getEmailBody() {
		return eventName + " Photo";
	}

	@Override
	public String getTweetExtra() {
		return "Check out this photo from " +eventName+" "+ hashtag + " ";
	}

	@Override
	public String getFacebookExtra() {
		return "Check out this photo from " + eventName+" "+ hashtag + " ";
	}

	@Override
	public boolean hasPhotoRoll() {
		return true;
	}
	
	@Override
	public boolean hasFacebookImage() {
		return true;
	}

	@Override
	public void setBitlyData(BitlyData b) {}


	@Override
	public File getShareFile() {
		// Resolves the image cache's file for the stored file name or URI rather than opening that
		// path directly.
		return ImageCacheUtils.getValidCachedFile(photoData.getFilename());
	}


}
