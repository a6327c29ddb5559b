package com.velnevio.mydefaultpname.presentations.events;

/**
 * An IntLevel holding a single level value.
 */
public class PresentationAudioReadyEvent extends IntLevel {

	public PresentationAudioReadyEvent(int level) {
		super(level);
	}

}
