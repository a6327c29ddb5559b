package com.velnevio.mydefaultpname.booths;

import com.velnevio.mydefaultpname.sync.SyncData;
import com.velnevio.mydefaultpname.sync.SyncFilter;
import com.velnevio.mydefaultpname.utils.HttpUtils;

import java.util.HashMap;

/**
 * Sends a user's message to an exhibitor.
 */
public class ExhibitorMessageSender implements SyncFilter {

	/**
	 * Creates the ExhibitorMessageSender.
	 */
	public ExhibitorMessageSender() {
		super();
	}

	@Override
	public boolean shouldSync(SyncData s, String baseUrl) {
		// Post data holds four "@@@"-separated fields, in the order account key, event, company,
		// message; the limit -1 keeps an empty message (the last field) as an empty field.
		String[] postString = s.getPostData().split("@@@", -1);
		
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("AccountKey", postString[0]);
		params.put("eventID", postString[1]);
		params.put("companyID", postString[2]);
		params.put("exhibitorMessage", postString[3]);
		
		String url = String.format("%s/app/exhibitors/ExhibitorsSendMessage.asp", baseUrl);

		// The boolean result of the POST is returned as the sync decision.
		return HttpUtils.post(url, params);
	}

}
