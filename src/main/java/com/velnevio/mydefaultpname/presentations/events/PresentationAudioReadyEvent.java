/*
 * An event carrying only the index of the slide whose audio is ready.
 */
package com.velnevio.mydefaultpname.presentations.events;

/**
 * A SlideIndexEvent holding a single index value.
 */
public class PresentationAudioReadyEvent extends SlideIndexEvent {

	public PresentationAudioReadyEvent(int index) {
		super(index);
	}

}
