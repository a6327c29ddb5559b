/*
 * Adapts a FeedData item to the ShareableImpl contract used by the share helpers. The share file
 * is the image cache entry for the item's photo URL, the id is the item's guid, and the event id
 * comes from the item. The hashtag is read from the app's config, Facebook and email text are
 * empty, and short-link data passed in is ignored.
 */
package com.velnevio.mydefaultpname.feed;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.bitly.BitlyData;
import com.velnevio.mydefaultpname.bitly.ShareableImpl;
import com.velnevio.mydefaultpname.images.ImageCacheUtils;

import java.io.File;

public class FeedImageShareable extends ShareableImpl {

    private FeedData feedData = null;

    public FeedImageShareable(FeedData feedData) {
        this.feedData = feedData;
    }

    @Override
    public File getShareFile() {
        // The result depends on what the image cache holds for the photo URL at the time of the
        // call.
        return ImageCacheUtils.getValidCachedFile(feedData.getPhoto());
    }

    @Override
    public String getDataType() {
        return "notAvailable";
    }

    @Override
    public String getDataId() {
        return feedData.getGuid();
    }

    @Override
    public void setBitlyData(BitlyData bitlyData) {
        // do nothing
    }

    @Override
    public String getAppEventId() {
        return feedData.getAppEventID();
    }

    @Override
    public String getTweetExtra() {
        // Read from the application's config on every call, so a config change shows up in later
        // shares.
        return EventScribeApplication.getConfigInfo().getTwitterHashtag();
    }

    @Override
    public String getFacebookExtra() {
        return "";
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
    public String getEmailSubject() {
        return "";
    }

    @Override
    public String getEmailBody() {
        return "";
    }
}
