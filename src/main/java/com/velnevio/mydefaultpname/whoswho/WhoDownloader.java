/*
 * Decides whether the Who's Who XML must be fetched for a conference, and records the URL once it
 * has been fetched. After a successful download, onSuccess saves the configured URL under
 * "whosWhoZip" plus the app event id. While the configured URL equals that saved value, isEnabled
 * returns false, so the same file is not downloaded twice.
 */
package com.velnevio.mydefaultpname.whoswho;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.conference.ConferenceDownloader;
import com.velnevio.mydefaultpname.DefaultValues;

import org.xml.sax.helpers.DefaultHandler;

/**
 * Downloads the Who's Who XML file and parses it with {@link WhoXmlHandler}.
 */
public class WhoDownloader extends ConferenceDownloader {
    
    public WhoDownloader(Conference c) {
        super(c);
    }
    
    private String getConfiguredUrl() {
    	return conference.getConfig().getWhosWhoURL();
    }
    
    @Override
	public boolean isEnabled() {
    	if (!DefaultValues.isTruthyString(conference.getConfig().getWhosWhoMode())) { return false; }
    	if (!DefaultValues.hasValue(conference.getConfig().getWhosWhoURL())) { return false; }
    	// Example: if "whosWhoZip42" already holds the configured URL for event 42, the download
    	// is skipped. Changing the configured URL turns it on again.
    	if (DefaultValues.getCurrentUserValue("whosWhoZip" + conference.getAccount().getAppEventID()).equals(getConfiguredUrl())) { return false;}
    	
    	return true;
    }
    
    @Override
    protected void onSuccess() {
    	// A blank URL is never saved, so it can't later match in isEnabled.
    	if (DefaultValues.hasValue(getConfiguredUrl())) {
    		String key = "whosWhoZip" + conference.getAccount().getAppEventID();
    		DefaultValues.saveStringPref(key, getConfiguredUrl());
    	}
    }
    
    @Override
	protected String getUrl() {
		return getConfiguredUrl();
	}

	@Override
	protected DefaultHandler getXmlHandler() {
		return new WhoXmlHandler(EventScribeApplication.getInstance(), conference);
	}
}
