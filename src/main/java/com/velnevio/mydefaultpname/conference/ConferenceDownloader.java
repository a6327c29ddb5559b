/*
 * Base for download-queue jobs that fetch and parse XML for a conference. download asks the
 * subclass for a URL and picks the registered downloader for that URL. It parses with the
 * subclass's SAX handler and options, and runs the onSuccess hook only when the download reports
 * success. Helpers build URL parts from the conference's app server URL and account IDs.
 */
package com.velnevio.mydefaultpname.conference;

import com.velnevio.mydefaultpname.EventUtils;
import com.velnevio.mydefaultpname.network.DownloadQueue;
import com.velnevio.mydefaultpname.xml.download.DownloaderRegistry;
import com.velnevio.mydefaultpname.reporting.ReportingException;
import com.velnevio.mydefaultpname.slideparser.SlideParser;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.xml.sax.helpers.DefaultHandler;

public abstract class ConferenceDownloader  implements DownloadQueue {

  protected Conference conference = null;

  public ConferenceDownloader(Conference conference) {
    this.conference = conference;
  }

  @Override
  public final boolean download() {
    String url = getUrl();
    boolean success = DownloaderRegistry.getInstance().getDownloader(url).download(url,getXmlHandler(),getOptions());

    if (success) {
      onSuccess();
    }

    return success;
  }


  /**
   * Null or empty input is returned unchanged, and so is the input if UTF-8 encoding fails; for
   * example "a b" becomes "a+b".
   */
  protected String urlEncode(String str) {
    if (EventUtils.isNotEmpty(str)) {
      try {
        str = URLEncoder.encode(str, "utf-8");
      } catch (UnsupportedEncodingException e) {}
    }
    return str;
  }

  protected String getBaseUrl() {
    if (conference != null && conference.getApp() != null) {
      return conference.getApp().getServerUrl();
    } else {
      // The exception is thrown and caught at once, so the fixed fallback host is still returned
      // when the conference or its app is null.
      try {
        throw new ReportingException("Conference Downloader Impl using base url instead of serverUrl");
      } catch (ReportingException re) {

      }
      return "https://www.eventscribeapp.com";
    }
  }

  protected String getAccountClientId() {
    return conference.getAccount().getAccountClientID();
  }

  protected String getAccountEventId() {
    return conference.getAccount().getAccountEventID();
  }

  protected void onSuccess() {
    return;
  }

  protected abstract DefaultHandler getXmlHandler();

  /**
   * Options for the downloader; none by default.
   */
  protected SlideParser getOptions() {
    return null;
  }

  protected abstract String getUrl();
}
