/*
 * Sends one queued poster-notes change to the server. It splits the SyncData post data on "@@@"
 * into nine fields and maps them to named form parameters. It then posts them to the notes push
 * endpoint and returns the post result as the sync outcome.
 */
package com.velnevio.mydefaultpname.posters.notes;

import com.velnevio.mydefaultpname.sync.SyncData;
import com.velnevio.mydefaultpname.sync.SyncFilter;
import com.velnevio.mydefaultpname.utils.HttpUtils;

import java.util.HashMap;

/**
 * Pushes the poster notes.
 */
public class PosterNotesPusher implements SyncFilter {
  @Override
  public boolean shouldSync(SyncData uncheckedData, String baseUrl) {
    // The -1 limit keeps trailing empty fields. So "1@@@A@@@B@@@k@@@e@@@c@@@7@@@P1@@@" still
    // yields nine elements, with data[8] empty. Input with fewer than nine fields throws
    // ArrayIndexOutOfBoundsException below.
    String [] data = uncheckedData.getPostData().split("@@@", -1);
    
    HashMap<String, String> requestMap = new HashMap<String, String>();
    requestMap.put("AccountID", data[0]);
    requestMap.put("AccountFirstName", data[1]);
    requestMap.put("AccountLastName", data[2]);
    requestMap.put("AccountKey", data[3]);
    requestMap.put("AccountEmail", data[4]);
    requestMap.put("ClientID", data[5]);
    requestMap.put("EventID", data[6]);
    requestMap.put("PosterID", data[7]);
    requestMap.put("PosterNotes", data[8]);

    String version = "23b4f693e";
    String url = String.format(
        "%s/app/posters/PosterNotesPushWIthImage2013-01.asp?" + "version=%s" + "&source=android",
        baseUrl, version);
    return HttpUtils.postForm(url, requestMap);
  }

}
