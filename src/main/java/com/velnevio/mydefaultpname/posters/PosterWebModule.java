/*
 * Conference downloader for poster data. isEnabled skips the download when a poster zip URL is
 * configured and equals the URL saved for this app event after an earlier success. Otherwise it
 * runs when the showPoster preference (default true) is on and the config reports posters. getUrl
 * returns the zip URL or builds a query to the docking endpoint, and getXmlHandler supplies
 * PosterXmlHandler for parsing.
 */
package com.velnevio.mydefaultpname.posters;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.EventUtils;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.conference.ConferenceDownloader;

import org.xml.sax.helpers.DefaultHandler;

public class PosterWebModule extends ConferenceDownloader {
    public PosterWebModule(Conference conference) {
        super(conference);
    }

    private String getPosterZipUrl() {
        return conference.getConfig().getPosterZip();
    }

    @Override
    public boolean isEnabled() {
        // The preference is read per app event, so hiding posters for one event does not affect
        // another.
        String AppEventID = conference.getAccount().getAppEventID();
        boolean showPoster = EventUtils.getBooleanPref("showPoster", AppEventID, true);
        // The saved key is "posterZip" followed by the app event ID; a changed zip URL no longer
        // matches it, so control falls through to the showPoster and hasPosters check. With no zip
        // URL configured, this branch is never taken.
        if (EventUtils.isTruthyString(getPosterZipUrl()) && EventUtils.getCurrentUserValue(new StringBuilder("posterZip").append(conference.getAccount().getAppEventID()).toString()).equals(getPosterZipUrl())) {
            return false;
        } else if (showPoster && conference.getConfig().hasPosters()) {
            return true;
        }
        return false;
    }

    @Override
    protected void onSuccess() {
        // Records the zip URL so the next isEnabled call sees it as current; the endpoint
        // path stores nothing and is fetched each time.
        if (EventUtils.isTruthyString(getPosterZipUrl())) {
            EventUtils.saveStringPref(new StringBuilder("posterZip").append(conference.getAccount().getAppEventID()).toString(), getPosterZipUrl());
        }
    }

    /**
     * @return the url to pull the data from.
     */
    @Override
    protected String getUrl() {
        if (EventUtils.isTruthyString(getPosterZipUrl())) {
            return getPosterZipUrl();
        } else {
            // Arguments fill the placeholders in order: base URL, app event ID, poster event ID,
            // poster client ID, the fixed PLT value "1", account ID and account access level.
            return String.format("%s/app/posters/posterDocking2017-01.asp?AppEventID=%s&EventID=%s&ClientID=%s&PLT=%s&AccountID=%s&aal=%s&source=android",
                getBaseUrl(),
                conference.getEventId(),
                conference.getConfig().getPosterEventId(),
                conference.getConfig().getPosterClientId(),
                "1",
                conference.getAccount().getAccountID(),
                conference.getAccount().getAccountAccessLevel());
        }
    }

    /**
     * Return the DefaultHandler to use to parse the xml.
     */
    @Override
    protected DefaultHandler getXmlHandler() {
        // A fresh handler is created for each parse, bound to this downloader's conference.
        return new PosterXmlHandler(EventScribeApplication.getInstance(), conference);
    }
}
