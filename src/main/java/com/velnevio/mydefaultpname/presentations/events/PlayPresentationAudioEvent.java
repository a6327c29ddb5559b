/*
 * A play request for a slide. Listeners read only its index, through SlideIndexEvent's getIndex.
 */
package com.velnevio.mydefaultpname.presentations.events;

/**
 * Keeps only the first value; the second is dropped by SlideIndexEvent.
 */
public class PlayPresentationAudioEvent extends SlideIndexEvent {

	public PlayPresentationAudioEvent(int index, int speakerId) {
		super(index,speakerId);
	}

}
