/*
 * Uploads one saved survey answer. The stored post data is split on "@@@", and ten parts are sent
 * as named form fields to the survey push endpoint under the given base URL. shouldSync returns
 * whatever HttpUtils.post returns.
 */
package com.velnevio.mydefaultpname.surveys.questions;

import com.velnevio.mydefaultpname.sync.SyncData;
import com.velnevio.mydefaultpname.sync.SyncFilter;
import com.velnevio.mydefaultpname.utils.HttpUtils;

import java.util.HashMap;
import java.util.Map;

public class QuestionPushHandler implements SyncFilter {
	
	@Override
	public boolean shouldSync(SyncData data, String baseUrl) {
		Map<String, String> fields = new HashMap<String, String>();
		// Fields are positional, from index 0 (account ID) to index 9 (response text). The post
		// data must hold at least ten parts in this order, and any parts after index 9 are not
		// sent.
		String[] d = data.getPostData().split("@@@");
		fields.put("AccountID", d[0]);
		fields.put("eventID", d[1]);
		fields.put("ClientID", d[2]);
		fields.put("AccountFirstName", d[3]);
		fields.put("AccountLastName", d[4]);
		fields.put("AccountEmail", d[5]);
		fields.put("SurveyID", d[6]);
		fields.put("PresentationID", d[7]);
		fields.put("QuestionID", d[8]);
		fields.put("QuestionResponse", d[9]);
		
		return HttpUtils.post(
				String.format("%s/app/surveys/surveyPushWithImage2014-01.asp?source=android", baseUrl),
				fields
				);
	}
	
}
