/*
 * An event carrying only the index of the slide whose audio ended.
 */
package com.velnevio.mydefaultpname.presentations.events;

/**
 * A SlideIndexEvent holding a single index value.
 */
public class PresentationAudioEndedEvent extends SlideIndexEvent {

	public PresentationAudioEndedEvent(int index) {
		super(index);
	}

}
