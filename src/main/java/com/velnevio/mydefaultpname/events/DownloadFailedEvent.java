/*
 * Immutable holder of one int; getCode, getTaskId and getDataType all return the same value, so
 * subscribers can read it under any of these names.
 */
package com.velnevio.mydefaultpname.events;

/**
 * Posted on the EventBus when a download or sync job has failed; the number names the job the same
 * way as in {@link ActionEvent}.
 */
public class DownloadFailedEvent {

	private final int code;

	public DownloadFailedEvent(int code) {
		this.code = code;
	}

	public int getCode() {
		return code;
	}

	public int getTaskId() {
		return code;
	}

	public int getDataType() {
		return code;
	}
}
