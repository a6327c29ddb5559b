package com.velnevio.mydefaultpname.presentations.events;

/**
 * Keeps only the first value; the second is dropped by IntLevel.
 */
public class PlayPresentationAudioEvent extends IntLevel {

	public PlayPresentationAudioEvent(int one, int two) {
		super(one,two);
	}

}
