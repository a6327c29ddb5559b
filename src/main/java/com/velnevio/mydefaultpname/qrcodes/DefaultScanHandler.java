/*
 * A fallback handler that passes the whole scanned text, unchanged, to ActivityNavigator.openUrl
 * with the given context. The conference is not used.
 */
package com.velnevio.mydefaultpname.qrcodes;

import android.content.Context;

import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.navigation.ActivityNavigator;

/**
 * Handler for a code that names no task, booth, app user, presenter or Hermes login: the scanned
 * text is opened as a URL.
 */
public class DefaultScanHandler implements ScanHandler {

	@Override
	public void handle(Context context, String code, Conference conference) {
		ActivityNavigator.openUrl(context, code);
	}
}
