/*
 * Sets up a ConferenceDownloader for poster notes. It builds the feed URL from the base URL, the
 * event ID and the account details. It hands parsing to a PosterNotesHandler and decides whether
 * the download is enabled.
 */
package com.velnevio.mydefaultpname.posters.notes;

import com.velnevio.mydefaultpname.DefaultValues;
import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.conference.ConferenceDownloader;

import org.xml.sax.helpers.DefaultHandler;

/**
 * Poster Notes XML download.
 */
public class PosterNotesFeature extends ConferenceDownloader {

  public PosterNotesFeature(Conference conference) {
    super(conference);
  }

  @Override
  protected DefaultHandler getXmlHandler() {
    return new PosterNotesHandler(EventScribeApplication.getInstance(), conference);
  }

  @Override
  protected String getUrl() {
    // TimeStamp is fixed at 0, and aal carries the account's access level.
    return String.format(
        "%s/app/posters/PosterNotesDocking2013-01.asp?EventID=%s&AccountID=%s&TimeStamp="
            + "0&aal=%s&source=android", this.getBaseUrl(),
        this.getAccountEventId(), conference.getAccount().getAccountID(),
        conference.getAccount().getAccountAccessLevel());
  }

 @Override
 public boolean isEnabled() {
    // Enabled only when both hold: the per-event showPoster preference, which defaults to true, is
    // set, and the conference config reports posters.
    return DefaultValues.getBooleanPref("showPoster",
        conference.getAccount().getAppEventID(), true)
        && conference.getConfig().hasPosters();
 }

}
