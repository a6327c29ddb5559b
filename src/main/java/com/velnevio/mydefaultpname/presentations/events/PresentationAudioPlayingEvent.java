/*
 * An event carrying only the index of the slide whose audio is playing.
 */
package com.velnevio.mydefaultpname.presentations.events;

/**
 * A SlideIndexEvent holding a single index value.
 */
public class PresentationAudioPlayingEvent extends SlideIndexEvent {

	public PresentationAudioPlayingEvent(int index) {
		super(index);
	}

}
