package com.velnevio.mydefaultpname.popups;

/**
 * Immutable holder for a popup's title, message, background colour string and display duration.
 */
public class PopupData {

	private final String title;
	private final long duration;
	private final String message;
	private final String backgroundColor;
	
	public PopupData(String title, long duration, String message, String backgroundColor) {
		this.title = title;
		this.duration = duration;
		this.message = message;
		this.backgroundColor = backgroundColor;
	}

	public String getMessage() {
		return message;
	}

	public long getDuration() {
		return duration;
	}

	public String getBackgroundColor() {
		return backgroundColor;
	}

	public String getTitle() {
		return title;
	}

}
