/*
 * Configures a ConferenceDownloader for the user schedule. It is always enabled and builds the
 * docking URL from the base URL, the conference account's event, client and account ids, and a
 * fixed version value. It parses the response with a MeetingXmlHandler bound to the application
 * context.
 */
package com.velnevio.mydefaultpname.meeting;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.conference.ConferenceDownloader;

import org.xml.sax.helpers.DefaultHandler;

public class MeetingSyncTask extends ConferenceDownloader {
  
  public MeetingSyncTask(Conference conference) {
    super(conference);
  }

  @Override
  public boolean isEnabled() {
    return true;
  }

  @Override
  protected String getUrl() {
    // The three ids are inserted as returned, without URL encoding.
    return String.format(
        "%s/app/userSchedules/UserScheduleDocking2016-01.asp?EventID=%s&ClientID=%s&AccountID=%s&version=%s&source=android",
        getBaseUrl(),
        conference.getAccount().getAccountEventID(),
        conference.getAccount().getAccountClientID(),
        conference.getAccount().getAccountID(),
        "23b4f693e"
    );
  }

  @Override
  protected DefaultHandler getXmlHandler() {
    return new MeetingXmlHandler(EventScribeApplication.getInstance(), conference);
  }
  
}
