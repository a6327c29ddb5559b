/*
 * Sends one usage log record to a stats endpoint as a sync filter. The record's post data is one
 * string of fields joined by "@@@". shouldSync splits it, reads the fields by position, copies
 * them into a named parameter map and posts that map over HTTP. The field order is fixed: index 0
 * is the event id, index 23 is the crash count, and an optional 25th field is read only when it is
 * present.
 */
package com.velnevio.mydefaultpname.reporting;

import com.velnevio.mydefaultpname.sync.SyncData;
import com.velnevio.mydefaultpname.sync.SyncFilter;
import com.velnevio.mydefaultpname.utils.HttpUtils;

import java.util.HashMap;

public class LogDataSyncTask implements SyncFilter {

	@Override
	public boolean shouldSync(SyncData sData, String postData) {
		// String.split drops trailing empty strings, so "a@@@b@@@" yields two parts, not three.
		// Any record that ends up with fewer than 24 parts throws ArrayIndexOutOfBoundsException
		// at the first missing index.
		String[] separatedLogData = sData.getPostData().split("@@@");
		String eventId = separatedLogData[0];
		String clientId = separatedLogData[1];
		String userId = separatedLogData[2];
		String userFname = separatedLogData[3];
		String userLname = separatedLogData[4];
		String userEmail = separatedLogData[5];
		String logData = separatedLogData[6];
		String numSlideViews = separatedLogData[7];
		String numActiveSeconds = separatedLogData[8];
		String numPresViews = separatedLogData[9];
		String numSlideDownloads = separatedLogData[10];
		String osVersion = separatedLogData[11];
		String userNumNotes = separatedLogData[12];
		String deviceOS = separatedLogData[13];
		String deviceType = separatedLogData[14];
		String manufacturer = separatedLogData[15];
		String numAnnotations = separatedLogData[16];
		String placeholder = separatedLogData[17];
		String numExhibitorViews = separatedLogData[18];
		String numPosterDownloads = separatedLogData[19];
		String numPosterBookmarks= separatedLogData[20];
		String numPosterNotes = separatedLogData[21];
		String numPosterViews = separatedLogData[22];
		String crashCount = separatedLogData[23];
		
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("eventID", eventId);
		params.put("clientID", clientId);
		params.put("AccountID", userId);
		params.put("AccountFirstName", userFname);
		params.put("AccountLastName", userLname);
		params.put("AccountEmail", userEmail);
		params.put("LogData", logData);
		params.put("numSlideViews", numSlideViews);
		params.put("numActiveSeconds", numActiveSeconds);
		params.put("numPresViews", numPresViews);
		params.put("numSlideDownloads", numSlideDownloads);
		params.put("osVer", osVersion);
		params.put("numNotes", userNumNotes);
		params.put("os", deviceOS);
		params.put("deviceType", deviceType);
		params.put("manufacturer", manufacturer);
		params.put("numAnnotations", numAnnotations);
		params.put("deviceTypeVer ", placeholder);
		params.put("AccountAppExhibitorViews", numExhibitorViews);
		params.put("AccountAppPosterDownloads", numPosterDownloads);
		params.put("AccountAppPosterBookmarks", numPosterBookmarks);
		params.put("AccountAppPosterNotes", numPosterNotes);
		params.put("AccountAppPosterViews", numPosterViews);
		params.put("CrashCount", crashCount);
		// Newer record formats append a 25th field. A 24-field record leaves numMainScreenAdClicks
		// out of the map entirely instead of sending an empty value.
		if (separatedLogData.length > 24){//newer version
			params.put("numMainScreenAdClicks", separatedLogData[24]);
		}
		
		// The version query parameter is formatted from a constant, so the URL is the same on
		// every call.
		String pushUrl = String.format("https://www.stats.example/app/stats/LogPush2014-01.asp?OS=Android&version=%s&source=android", "23b4f693e");
		// The filter's answer is the boolean that HttpUtils.post returns for this request.
		return HttpUtils.post(pushUrl, params);
	}
}
