/*
 * Immutable holder of the finished event's id string, set once in the constructor.
 */
package com.velnevio.mydefaultpname.events;

/**
 * Posted when all data of an event has been downloaded.
 */
public class DownloadCompleteEvent {

	private final String eventId;

	public DownloadCompleteEvent(String eventId) {
		this.eventId = eventId;
	}

	public String getEventId() {
		return eventId;
	}
}
