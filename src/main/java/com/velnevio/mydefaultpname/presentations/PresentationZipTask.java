/*
 * Configures the conference download for the presentations XML: it decides whether the download
 * runs, which URL it fetches and which SAX handler parses the response. When the config names a
 * presentation zip, that value is used directly as the URL and is remembered per event in a user
 * preference, so the same zip is skipped next time. Without a zip, a query URL is built from
 * config and account settings instead.
 */
package com.velnevio.mydefaultpname.presentations;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.EventUtils;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.conference.ConferenceDownloader;

import org.xml.sax.helpers.DefaultHandler;

/**
 * A class that is called to download an xml of a conference's presentations.
 */
public class PresentationZipTask extends ConferenceDownloader {
    public PresentationZipTask(Conference conference) {
        super(conference);
    }

    private String getPresZip() {
        return conference.getConfig().getPresZip();
    }

    /**
     * Example: config zip "Z" with stored value "Z" gives false; a different stored value falls
     * through to hasPresentations().
     */
    @Override
    public boolean isEnabled() {
        // the same zip was already loaded for this event
        if (EventUtils.hasValue(conference.getConfig().getPresZip()) &&
            EventUtils.getCurrentUserValue("presentationZip"
                + conference.getAccount().getAppEventID()).equals(getPresZip())) {
              return false;
        }

        return conference.getConfig().hasPresentations();
    }

    @Override
    protected void onSuccess() {
        // Nothing is stored without a zip value, so downloads made through the query URL are never
        // skipped by isEnabled().
        if (EventUtils.hasValue(getPresZip())) {
            EventUtils.saveStringPref(
                    "presentationZip" + conference.getAccount().getAppEventID(), getPresZip());
        }
    }

    @Override
    protected String getUrl() {
        if (!EventUtils.hasValue(getPresZip())) {
            // Config and account values are URL-encoded, and PLT is fixed at "1".
            return String
                    .format("%s/app/schedules/dockingPres2016-01.asp?EventID=%s&ClientID=%s&PLT=%s&UTO=%s&inclo=%s&incdisc=%s&incal=%s&bcfo=%s&nsam=%s&AccountID=%s&aal=%s&aucmp3=%s&source=android",
                    getBaseUrl(), getAccountEventId(), getAccountClientId(), "1",
                    urlEncode(conference.getConfig().getUto()), urlEncode(conference.getConfig().getIncLearningObj()),
                    urlEncode(conference.getConfig().getIncDisclo()), urlEncode(conference.getConfig().getIncAuthorList()),
                    urlEncode(conference.getConfig().getBcfo()), urlEncode(conference.getConfig().getNoSlideAccessMessage()),
                    urlEncode(conference.getAccount().getAccountID()), urlEncode(conference.getAccount().getAccountAccessLevel()),
                    urlEncode(conference.getAccount().getAccountUCodesMp3()));
        } else {
            return getPresZip();
        }
    }

    @Override
    protected DefaultHandler getXmlHandler() {
        return new PresentationSaxHandler(EventScribeApplication.getInstance(), conference);
    }
}
