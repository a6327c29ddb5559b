/*
 * Marker event: posting an instance is the whole signal, with no payload.
 */
package com.velnevio.mydefaultpname.booths.ui;

/**
 * Holds no state or behavior.
 */
public class ReturnToMapEvent {

	public ReturnToMapEvent() {
		super();
	}

}
