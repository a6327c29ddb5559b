/*
 * Immutable holder of the id of the event the login opened, fixed at construction.
 */
package com.velnevio.mydefaultpname.events;

/**
 * Posted when a login has succeeded and the data of the event it opens has been loaded.
 */
public class LoginSuccessEvent {

	private final String eventId;

	public LoginSuccessEvent(String eventId) {
		this.eventId = eventId;
	}

	public String getEventId() {
		return eventId;
	}
}
