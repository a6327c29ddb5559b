/*
 * Supplies the conference downloader with what it needs to fetch document data: whether the
 * feature is on, the request URL, and the SAX handler that parses the response into stored
 * documents and assets.
 */
package com.velnevio.mydefaultpname.documents;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.conference.ConferenceDownloader;

import org.xml.sax.helpers.DefaultHandler;

public class DocumentDataLoader extends ConferenceDownloader {

    public DocumentDataLoader(Conference conference) {
        super(conference);
    }

    @Override
    public boolean isEnabled() {
        return conference.getConfig().hasDocumentData();
    }

    @Override
    protected String getUrl() {
        // For event 12 and client 34 the query string ends in
        // EventID=12&ClientID=34&source=android, placed after the configured base URL.
        return String.format(
                "%s/app/documents/dockingDocuments2018-01.asp?EventID=%s&ClientID=%s&source=android",
                getBaseUrl(), conference.getEventId(),
                conference.getClientId());
    }

    @Override
    protected DefaultHandler getXmlHandler() {
        return new DocumentXmlHandler(EventScribeApplication.getInstance(),
                conference);
    }
}
