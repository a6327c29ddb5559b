/*
 * Conference download task that fetches the account's slide notes for the conference's event and
 * passes the XML to NotesXmlHandler to be stored; it runs only for conferences whose config has
 * presentations.
 */
package com.velnevio.mydefaultpname.presentations.slides;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.conference.ConferenceDownloader;

import org.xml.sax.helpers.DefaultHandler;

/**
 * Downloads slide notes XML data for a particular Conference.
 */
public class NotesSyncTask extends ConferenceDownloader {
    public NotesSyncTask(Conference conf) {
        super(conf);
    }

    /**
     * Enabled only when the conference config has presentations.
     */
    @Override
    public boolean isEnabled() {
        return this.conference.getConfig().hasPresentations();
    }

    @Override
    protected String getUrl() {
        // TimeStamp is fixed at -1 rather than a last-sync time, while the event ID, account ID
        // and key come from the conference's account.
        return String.format(
                "%s/app/notes/PresentationNotesDocking2019-01.asp?EventID=%s&AccountID=%s&TimeStamp=%s&AccountKey=%s&source=android",
                getBaseUrl(),
                this.conference.getAccount().getAccountEventID(),
                this.conference.getAccount().getAccountID(),
                "-1",
                this.conference.getAccount().getAccountKey());
    }

    @Override
    protected DefaultHandler getXmlHandler() {
        // Each download gets a fresh handler, because the handler keeps parse state across SAX
        // callbacks.
        return new NotesXmlHandler(EventScribeApplication.getInstance(),
                this.conference);
    }
}
