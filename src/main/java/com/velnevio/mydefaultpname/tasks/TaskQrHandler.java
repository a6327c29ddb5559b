package com.velnevio.mydefaultpname.tasks;

import android.content.Context;

import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.qrcodes.ScanHandler;
import com.velnevio.mydefaultpname.qrcodes.ScanPayload;

import org.greenrobot.eventbus.EventBus;

/**
 * Pulls a task id out of a scanned QR value and posts it on the EventBus.
 */
public class TaskQrHandler implements ScanHandler {
	@Override
	public void handle(Context context, String value, Conference conference) {
		String taskId = "";
		if (value.contains("shfp")) {
			// For "shfp" values the id runs from the first "=" up to the next "&" after it (or the
			// end of the value), so "a?t=12&shfp=1" yields "12".
			int start = value.indexOf("=")+1;
			int end = value.indexOf("&", start);
			if (end < 0) {
				end = value.length();
			}
			taskId = value.substring(start, end);
		} else {
			// Otherwise the id is everything after the last "=", or the whole value when there is
			// none.
			taskId = value.substring(value.lastIndexOf("=")+1);
		}
		
		EventBus.getDefault().post(new ScanPayload(taskId));
	}
	
}
