/*
 * Pushes one locally edited schedule entry to the server during sync. shouldSync splits the queued
 * post data into fields and posts them as a URL-encoded form. When the reply confirms the entry,
 * it stores the returned server id on the matching MeetingData. It reports success whenever the
 * reply is non-empty.
 */
package com.velnevio.mydefaultpname.meeting;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.EventUtils;
import com.velnevio.mydefaultpname.database.AbstractDao;
import com.velnevio.mydefaultpname.sync.SyncData;
import com.velnevio.mydefaultpname.sync.SyncFilter;
import com.velnevio.mydefaultpname.utils.HttpUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class SchedulePushTask implements SyncFilter {
  @Override
  public boolean shouldSync(SyncData data, String baseUrl) {
    // Fields are separated by "@@@". The first eleven are required, and a twelfth, if present, is
    // the guid. Because split drops trailing empty fields, an empty final guid field leaves eleven
    // tokens and sends an empty guid.
    String[] tokens = data.getPostData().split("@@@");
    String guid = "";

    if (tokens.length > 11) {
      guid = tokens[11];
    }

    String parameters = String.format(
        "title=%s&notes=%s&date=%s&start=%s" +
            "&end=%s&location=%s&clientID=%s" +
            "&eventID=%s&accountID=%s&scheduleID=%s&isScheduled=%s&source=android&guid=%s",
        urlEncode(tokens[0]),
        urlEncode(tokens[1]),
        urlEncode(tokens[2]),
        urlEncode(tokens[3]),
        urlEncode(tokens[4]),
        urlEncode(tokens[5]),
        urlEncode(tokens[6]),
        urlEncode(tokens[7]),
        urlEncode(tokens[8]),
        urlEncode(tokens[9]),
        urlEncode(tokens[10]),
        urlEncode(guid));

    String response = HttpUtils.post(String.format(
        "%s/app/userSchedules/UserSchedulePush2016-01.asp",
        baseUrl), parameters);

    if (EventUtils.isNotEmpty(response)) {
      // The reply is expected as three '@'-separated pieces: a fixed marker, a status and a server
      // id. For example, status "1" with third piece "42" stores server id "42". A reply that ends
      // in '@' splits into fewer pieces and is ignored.
      String pieces[] = response.split("@");
      if (pieces.length == 3 && "McLippert".equals(pieces[0])) {
        AbstractDao<MeetingData, Integer> dao =
            new MeetingDao(EventScribeApplication.getInstance());

        MeetingData meeting = dao.findById(Integer.parseInt(data.getDataId()));

        // Only status "1" updates the row; other statuses still count as synced below.
        if ("1".equals(pieces[1])) {
          meeting.setServerId(pieces[2]);
          dao.update(meeting);
        }
      }
    }

    return EventUtils.isNotEmpty(response);
  }

  /**
   * Encodes the value as UTF-8 form data; if the encoding were unsupported, the value would be
   * returned unencoded.
   */
  String urlEncode(String value) {
    try {
      value = URLEncoder.encode(value, "utf-8");
    } catch (UnsupportedEncodingException e) {
    }
    return value;
  }
}
