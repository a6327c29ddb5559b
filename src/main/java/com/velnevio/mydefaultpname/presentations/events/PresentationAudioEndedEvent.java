package com.velnevio.mydefaultpname.presentations.events;

/**
 * An IntLevel holding a single level value.
 */
public class PresentationAudioEndedEvent extends IntLevel {

	public PresentationAudioEndedEvent(int level) {
		super(level);
	}

}
