/*
 * A ScanHandler whose handle ignores its context, code and conference and returns at once.
 */
package com.velnevio.mydefaultpname.qrcodes;

import android.content.Context;

import com.velnevio.mydefaultpname.conference.Conference;

/**
 * Handler for a blank code: nothing to do.
 */
public class NoOpScanHandler implements ScanHandler {

	@Override
	public void handle(Context context, String code, Conference conference) {
	}
}
