/*
 * Runs the download step of one data type, reports the outcome on the event bus, and stores a
 * timestamp for each type and event in the current user's preferences, which hasData then checks.
 * download(int) builds the step through EventUtils and hands it to download(DownloadQueue, int).
 * The stored key joins the type number and the event id, so records of different events never
 * collide.
 */
package com.velnevio.mydefaultpname.network;

import com.velnevio.mydefaultpname.DefaultValues;
import com.velnevio.mydefaultpname.EventUtils;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.events.ActionEvent;
import com.velnevio.mydefaultpname.events.DownloadFailedEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * Downloads one data type of a conference (the numbers of DefaultValues.getTypeName) through the
 * step that EventUtils.createDownloadRequest builds for it, and remembers which types have been
 * downloaded for the event. Blocking; runs off the main thread.
 */
public class DataDownloader {

	private final Conference conference;

	public DataDownloader(Conference conference) {
		this.conference = conference;
	}

	/**
	 * @return false only when the type's step ran and failed
	 */
	public boolean download(int type) {
		return download(EventUtils.createDownloadRequest(type, conference), type);
	}

	/**
	 * Runs the step when it is enabled, records a success for the type, posts ActionEvent(type) or
	 * DownloadFailedEvent(type) and logs the outcome. A disabled step counts as done and posts nothing.
	 */
	public boolean download(DownloadQueue request, int type) {
		// A disabled step neither writes a record nor posts an event, so hasData stays false for
		// its type.
		if (!request.isEnabled()) {
			return true;
		}
		boolean success = request.download();
		if (success) {
			// The value is the success time, but hasData only checks that the key exists.
			DefaultValues.saveLongPref(recordKey(type), System.currentTimeMillis());
			EventBus.getDefault().post(new ActionEvent(type));
		} else {
			EventBus.getDefault().post(new DownloadFailedEvent(type));
		}
		DefaultValues.log(String.format("%s downloaded status - %s", DefaultValues.getDownloadTypeName(type),
				success ? "success" : "failed"));
		return success;
	}

	/**
	 * @return whether the type has been downloaded for this conference's event
	 */
	public boolean hasData(int type) {
		return DefaultValues.getCurrentUserPrefs().contains(recordKey(type));
	}

	/**
	 * Forgets every recorded download of the event, so each type counts as missing again.
	 */
	public static void clearRecords(String eventId) {
		android.content.SharedPreferences.Editor editor = DefaultValues.getCurrentUserPrefs().edit();
		// Covers type numbers 0 to 32 inclusive, building each key in the same format as
		// recordKey(int).
		for (int type = 0; type <= 32; type++) {
			editor.remove(recordKey(type, eventId));
		}
		editor.apply();
	}

	private String recordKey(int type) {
		return recordKey(type, conference.getEventId());
	}

	private static String recordKey(int type, String eventId) {
		// Example: type 3 and event id "abc" give "dataDownloaded3_abc".
		return "dataDownloaded" + type + "_" + eventId;
	}
}
