/*
 * An immutable holder of one string, set by the constructor and returned unchanged by getValue.
 */
package com.velnevio.mydefaultpname.qrcodes;

/**
 * Posted on the EventBus with the task id or reference code read from a scanned QR code.
 */
public class ScanPayload {

	private final String value;

	public ScanPayload(String value) {
		this.value = value;
	}

	public String getValue() {
		return value;
	}
}
