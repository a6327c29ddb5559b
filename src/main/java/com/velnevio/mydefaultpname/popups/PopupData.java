/*
 * Carries the settings for a timed popup; colours stay as unparsed strings and the duration as a
 * raw long, with nothing checked here.
 */
package com.velnevio.mydefaultpname.popups;

/**
 * Immutable holder for a popup's message, display duration and background and foreground colour
 * strings.
 */
public class PopupData {

	private final String message;
	private final long duration;
	private final String backgroundColor;
	private final String foregroundColor;
	
	/**
	 * Values are stored exactly as passed, with no null or range checks.
	 */
	public PopupData(String message, long duration, String backgroundColor, String foregroundColor) {
		this.message = message;
		this.duration = duration;
		this.backgroundColor = backgroundColor;
		this.foregroundColor = foregroundColor;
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

	public String getForegroundColor() {
		return foregroundColor;
	}

}
