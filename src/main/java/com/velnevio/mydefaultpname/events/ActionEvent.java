/*
 * Immutable holder of one int; all five getters return that same value, so subscribers may read it
 * under whichever name fits their handling.
 */
package com.velnevio.mydefaultpname.events;

/**
 * Posted on the EventBus when a download or sync job has finished. The one number names the job
 * (for example 8 = config, 14 = home screen, 29 = todos, 30 = feed, -100 = event list); subscribers
 * read it as the code, action, task id, type or data type of the event.
 */
public class ActionEvent {

	private final int code;

	public ActionEvent(int code) {
		this.code = code;
	}

	public int getCode() {
		return code;
	}

	public int getAction() {
		return code;
	}

	public int getTaskId() {
		return code;
	}

	public int getType() {
		return code;
	}

	public int getDataType() {
		return code;
	}
}
