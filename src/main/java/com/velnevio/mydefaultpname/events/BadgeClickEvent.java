/*
 * Immutable EventBus payload holding one message string; ContainerLoader posts it with a
 * no-internet text.
 */
package com.velnevio.mydefaultpname.events;

/**
 * A message that the ActivityEventHandler shows in a popup over the current activity.
 */
public class BadgeClickEvent {

	private final String message;

	public BadgeClickEvent(String message) {
		this.message = message;
	}

	public String getMessage() {
		return message;
	}
}
