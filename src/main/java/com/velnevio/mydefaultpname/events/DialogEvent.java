/*
 * Immutable pair of title and message, fixed at construction; null values pass unchanged to
 * whichever subscriber shows the dialog.
 */
package com.velnevio.mydefaultpname.events;

/**
 * A title and message that the ActivityEventHandler shows in an alert dialog over the current
 * activity. Either may be null.
 */
public class DialogEvent {

	private final String title;
	private final String message;

	public DialogEvent(String title, String message) {
		this.title = title;
		this.message = message;
	}

	public String getTitle() {
		return title;
	}

	public String getMessage() {
		return message;
	}
}
