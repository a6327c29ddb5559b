/*
 * The base of the presentation audio events. Each subclass passes its slide index to a constructor
 * here, and listeners read it back with getIndex.
 */
package com.velnevio.mydefaultpname.presentations.events;

/**
 * Holds one slide index, which is zero unless a constructor sets it.
 */
public class SlideIndexEvent {
	private int index = 0;
	public int getIndex() {
		return index;
	}
	
	public SlideIndexEvent(int index) {
		this.index = index;
	}

	// The second value is not kept
	public SlideIndexEvent(int index, int second) {
		this.index = index;
	}
	
}
