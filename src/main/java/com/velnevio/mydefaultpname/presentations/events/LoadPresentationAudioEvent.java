package com.velnevio.mydefaultpname.presentations.events;

/**
 * An IntLevel holding a single level value.
 */
public class LoadPresentationAudioEvent extends IntLevel {

	public LoadPresentationAudioEvent(int level) {
		super(level);
	}

}
