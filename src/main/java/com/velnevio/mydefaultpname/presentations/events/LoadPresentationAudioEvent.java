/*
 * An event carrying only the slide index whose audio is to be loaded.
 */
package com.velnevio.mydefaultpname.presentations.events;

/**
 * A SlideIndexEvent holding a single index value.
 */
public class LoadPresentationAudioEvent extends SlideIndexEvent {

	public LoadPresentationAudioEvent(int index) {
		super(index);
	}

}
