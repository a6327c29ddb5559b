/*
 * Supplies share content for one news photo: the email subject, email body and Facebook text are
 * "<event name> Photo", and the tweet adds the account's hashtag and a trailing space. The
 * attached file is the cached copy of imageUrl plus ext, so ext is an image name appended to the
 * prefix, as in the photo grid. No bitly data is used, and data id and type both report
 * "notAvailable".
 */
package com.velnevio.mydefaultpname.news;

import com.velnevio.mydefaultpname.bitly.BitlyData;
import com.velnevio.mydefaultpname.bitly.ShareableImpl;
import com.velnevio.mydefaultpname.config.ConfigInfo;
import com.velnevio.mydefaultpname.images.ImageCacheUtils;

import java.io.File;

public class NewsShareable extends ShareableImpl {

	private static final long serialVersionUID = -5979592869557640174L;
	private String eventId = null;
	private String basicInfo = null;
	private String tweetInfo = null;
	private File sharefile = null;
	
	public NewsShareable(ConfigInfo accountInfo, NewsData newsData, String ext) {
		super();
		eventId = accountInfo.getAppEventID();
		basicInfo = accountInfo.getEventName() + " Photo";
		tweetInfo = basicInfo + " " + accountInfo.getTwitterHashtag() + " ";
		// Resolved once at construction, so a file cached after that point is not picked up by
		// getShareFile.
		sharefile = ImageCacheUtils.getValidCachedFile(newsData.getImageUrl() + ext);
	}
	@Override
	public String getDataId() {
		return "notAvailable";
	}
	@Override
	public String getDataType() {
		return "notAvailable";
	}
	@Override
	public boolean hasFacebookImage() {
		return true;
	}
	@Override
	public boolean hasPhotoRoll() {
		return true;
	}
	@Override
	public void setBitlyData(BitlyData data) {
		// no bitly process
	}
	@Override
	public String getAppEventId() {
		return eventId;
	}
	@Override
	public String getEmailBody() {
		return basicInfo;
	}
	@Override
	public String getEmailSubject() {
		return basicInfo;
	}
	@Override
	public String getFacebookExtra() {
		return basicInfo;
	}
	@Override
	public File getShareFile() {
		return sharefile;
	}
	@Override
	public String getTweetExtra() {
		return tweetInfo;
	}
}
