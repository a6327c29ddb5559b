/*
 * Sync filter that pushes one queued message to the server. The item's stored post data is split
 * on the "@@@" separator into eight positional fields, which are sent as form parameters to the
 * message push page. The boolean returned by HttpUtils.post becomes the result of shouldSync.
 */
package com.velnevio.mydefaultpname.messages;

import com.velnevio.mydefaultpname.sync.SyncData;
import com.velnevio.mydefaultpname.sync.SyncFilter;
import com.velnevio.mydefaultpname.utils.HttpUtils;

import java.util.HashMap;

public class MessagePushHandler implements SyncFilter {

	@Override
	public boolean shouldSync(SyncData syncItem, String baseUrl) {
		// Fields are read by position in this fixed order: account, event, client, recipient
		// account, title, msg, link, guid. Fewer than eight parts throws
		// ArrayIndexOutOfBoundsException, which this method does not catch.
		String[] params = syncItem.getPostData().split("@@@");
		
		HashMap<String, String> postParams = new HashMap<String, String>();

        postParams.put("accountID", params[0]);
		postParams.put("eventID", params[1]);
		postParams.put("clientID", params[2]);
		postParams.put("accountTO", params[3]);
        postParams.put("title", params[4]);
		postParams.put("msg", params[5]);
        postParams.put("link", params[6]);
        postParams.put("guid", params[7]);
		
		// Submit the data
		String submitUrl = String.format("%s/app/messages/messagePush2015-01.asp?source=android",
                baseUrl);
		
		return HttpUtils.post(submitUrl, postParams);
	}
	
}
