/*
 * Sends one queued achievement to the server. The stored post data is split into form fields and
 * posted to the achievement endpoint, and the method returns whatever the post reports.
 */
package com.velnevio.mydefaultpname.tasks;

import com.velnevio.mydefaultpname.sync.SyncData;
import com.velnevio.mydefaultpname.sync.SyncFilter;
import com.velnevio.mydefaultpname.utils.HttpUtils;

import java.util.HashMap;

public class AchievementSyncHandler implements SyncFilter {

	@Override
	public boolean shouldSync(SyncData data, String baseUrl) {
		String str = data.getPostData();
		// Expects at least six "@@@"-separated parts, in the order account, event, client, task,
		// answer and status; fewer parts throw an index exception.
		String[] array = str.split("@@@");

		HashMap<String, String> params = new HashMap<String, String>();
		params.put("accountID", array[0]);
		params.put("eventID", array[1]);
		params.put("clientID", array[2]);
		params.put("taskID", array[3]);
		params.put("answer", array[4]);
		params.put("status", array[5]);
		
		String requestUrl = String.format("%s/app/tasks/AchievementPush2014-01.asp?source=android", baseUrl );
		return HttpUtils.post(requestUrl, params);
	}

}
