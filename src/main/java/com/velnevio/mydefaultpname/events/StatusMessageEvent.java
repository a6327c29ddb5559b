/*
 * Carries one text from the code that posts it to its subscriber; the text is set once in the
 * constructor and is only read back.
 */
package com.velnevio.mydefaultpname.events;

/**
 * A short status text (HTML allowed) that the ActivityEventHandler shows as a toast over the
 * current activity.
 */
public class StatusMessageEvent {

	private final String message;

	public StatusMessageEvent(String message) {
		this.message = message;
	}

	public String getMessage() {
		return message;
	}
}
