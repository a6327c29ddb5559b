/*
 * The single-method contract every scan handler implements. It receives the context to act from
 * and the current conference.
 */
package com.velnevio.mydefaultpname.qrcodes;

import android.content.Context;

import com.velnevio.mydefaultpname.conference.Conference;

/**
 * Acts on the text of one scanned QR code. DefaultValues.createQrCodeHandler picks the handler
 * from the text.
 */
public interface ScanHandler {

	void handle(Context context, String code, Conference conference);
}
