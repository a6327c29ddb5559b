/*
 * Holds presentation search options copied out of a Bundle and turns them into database query
 * input. The constructor only keeps the Bundle; the getters and has-checks read fields that stay
 * null, 0 or false until load() copies the values in, so load() must be called first. Both outputs
 * read the same fields: toQueryMap() builds a plain key-value map, while toQueryParams() builds
 * typed filters, choosing equality, LIKE or IN matching for each field.
 */
package com.velnevio.mydefaultpname.presentations;

import android.os.Bundle;

import com.velnevio.mydefaultpname.EventUtils;
import com.velnevio.mydefaultpname.database.QueryParams;

import java.util.Arrays;
import java.util.HashMap;

/**
 * Represents the search options for presentation searching, read from a Bundle.
 */
public class SearchCriteria {
	/**
	 * This is the source of every field and is read only by load().
	 */
	private final Bundle bundle;

	private String date;
	private String courseName;
	private String sessionId;
	private String trackName;
	private String presenterId;
	/**
	 * This names an arbitrary column to match against fieldValue; toQueryMap() uses it directly as
	 * a map key, and toQueryParams() uses it as the filter column.
	 */
	private String fieldName;
	private String fieldValue;
	private String scheduleCode2;
	private String scheduleCode3;
	private String scheduleCodeApp;
	/**
	 * Read from "isMultiField", this reaches only toQueryMap(), not toQueryParams().
	 */
	private boolean multiField;
	
	/**
	 * Read from "searchOption", with 0 when the key is absent.
	 */
	private int searchOption;

	public SearchCriteria(Bundle bundle) {
		this.bundle = bundle;
	}

	public String getDate() {
		return date;
	}

	public String getPresenterId() {
		return presenterId;
	}

	public String getScheduleCode2() {
		return scheduleCode2;
	}

	public String getScheduleCode3() {
		return scheduleCode3;
	}

	public String getScheduleCodeApp() {
		return scheduleCodeApp;
	}

	public int getSearchOption() {
		return searchOption;
	}

	public String getSessionId() {
		return sessionId;
	}

	/**
	 * The has-checks reflect the fields as of the last load() call.
	 */
	public boolean hasCourseName() {
		return EventUtils.hasValue(courseName);
	}

	public boolean hasDate() {
		return EventUtils.hasValue(date);
	}

	public boolean hasFieldName() {
		return EventUtils.hasValue(fieldName);
	}

	public boolean hasScheduleCode2() {
		return EventUtils.hasValue(scheduleCode2);
	}

	public boolean hasScheduleCode3() {
		return EventUtils.hasValue(scheduleCode3);
	}

	public boolean hasScheduleCodeApp() {
		return EventUtils.hasValue(scheduleCodeApp);
	}

	public boolean hasTrackName() {
		return EventUtils.hasValue(trackName);
	}

	public void load() {
		// A missing or empty bundle leaves every field at its default: null strings, option 0,
		// multiField false.
		if (bundle != null && !bundle.isEmpty()) {
			searchOption = bundle.getInt("searchOption", 0);
			date = bundle.getString("date");
			courseName = bundle.getString("courseName");
			sessionId = bundle.getString("sessionId");
			trackName = bundle.getString("trackName");
			presenterId = bundle.getString("presenterId");
			fieldName = bundle.getString("fieldName");
			fieldValue = bundle.getString("fieldValue");
			scheduleCode2 = bundle.getString("scheduleCode2");
			scheduleCode3 = bundle.getString("scheduleCode3");
			scheduleCodeApp = bundle.getString("scheduleCodeApp");
			bundle.getString("sessionName");
			multiField = bundle.getBoolean("isMultiField");
		}
	}

	/**
	 * Implementation that converts the search criteria into a HashMap<String,
	 * String> that can be used with the presentation query methods in the
	 * database helper.
	 * 
	 * @return A map with the values in the SearchCriteria that are set.
	 */
	public HashMap<String, String> toQueryMap() {
		// The capacity of 25 is only a sizing hint; at most nine distinct keys are added.
		HashMap<String, String> presentationQueryMap = new HashMap<String, String>(25);

		if (EventUtils.hasValue(date)) {
			presentationQueryMap.put("presentationDate", date);
		}

		if (EventUtils.hasValue(trackName)) {
			presentationQueryMap.put("trackName", trackName);
		}

		if (EventUtils.hasValue(courseName)) {
			presentationQueryMap.put("courseName", courseName);
		}

		if (EventUtils.hasValue(sessionId)) {
			presentationQueryMap.put("sessionID", sessionId);
		}

		if (EventUtils.hasValue(scheduleCode2)) {
			presentationQueryMap.put("scheduleCode2", scheduleCode2);
		}

		if (EventUtils.hasValue(scheduleCode3)) {
			presentationQueryMap.put("scheduleCode3", scheduleCode3);
		}

		if (EventUtils.hasValue(scheduleCode3)) {
			presentationQueryMap.put("scheduleCode3", scheduleCode3);
		}

		if (EventUtils.hasValue(scheduleCodeApp)) {
			presentationQueryMap.put("scheduleCodeApp", scheduleCodeApp);
		}

		// Stored as the string "true"; when multiField is false, no key is added.
		if (multiField) {
			presentationQueryMap.put("isMultiField", "true");
		}
		
		// The field name itself becomes the key and is put last, so a fieldName such as
		// "trackName" overwrites the trackName entry added above; fieldValue may be null.
		if (hasFieldName()) {
			presentationQueryMap.put(fieldName, fieldValue);
		}

		return presentationQueryMap;
	}

	public QueryParams toQueryParams() {
		QueryParams params = new QueryParams();

		if (hasFieldName()) {
			// Only "sessionName" is matched exactly; any other field name, for example "title"
			// with value "heart", gets a LIKE filter.
			if (fieldName.equals("sessionName")) {
				params.addEqualFilter(fieldName, fieldValue);
			} else {
				params.addLikeFilter(fieldName, fieldValue);
			}
		}

		if (EventUtils.hasValue(date)) {
			params.addEqualFilter("presentationDate", date);
		}

		if (EventUtils.hasValue(trackName)) {
			params.addEqualFilter("trackName", trackName);
		}

		if (EventUtils.hasValue(courseName)) {
			params.addEqualFilter("courseName", courseName);
		}

		if (EventUtils.hasValue(sessionId)) {
			params.addEqualFilter("sessionID", sessionId);
		}

		// "@@@"-separated values match any of the listed codes
		if (EventUtils.hasValue(scheduleCode2)) {
			// For example, "A@@@B" becomes an IN filter over [A, B] and a plain "A" stays an
			// equality filter, while "A@@@" splits to just [A], since split drops trailing empty
			// strings.
			if (scheduleCode2.contains("@@@"))
				params.addInFilter("scheduleCode2", Arrays.asList(scheduleCode2.split("@@@")));
			else
				params.addEqualFilter("scheduleCode2", scheduleCode2);
		}

		if (EventUtils.hasValue(scheduleCode3)) {
			if (scheduleCode3.contains("@@@"))
				params.addInFilter("scheduleCode3", Arrays.asList(scheduleCode3.split("@@@")));
			else
				params.addEqualFilter("scheduleCode3", scheduleCode3);
		}

		if (EventUtils.hasValue(scheduleCodeApp)) {
			if (scheduleCodeApp.contains("@@@"))
				params.addInFilter("scheduleCodeApp", Arrays.asList(scheduleCodeApp.split("@@@")));
			else
				params.addEqualFilter("scheduleCodeApp", scheduleCodeApp);
		}

		return params;
	}
}
