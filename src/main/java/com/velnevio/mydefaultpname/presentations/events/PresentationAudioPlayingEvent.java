package com.velnevio.mydefaultpname.presentations.events;

/**
 * An IntLevel holding a single level value.
 */
public class PresentationAudioPlayingEvent extends IntLevel {

	public PresentationAudioPlayingEvent(int level) {
		super(level);
	}

}
