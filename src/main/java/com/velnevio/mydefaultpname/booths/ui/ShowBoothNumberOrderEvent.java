/*
 * SortableExhibitorListFragment reacts by clearing its filters and switching to ordering state 1.
 */
package com.velnevio.mydefaultpname.booths.ui;

/**
 * Eventbus call to change the ordering of booths to booth number.
 *
 */
public class ShowBoothNumberOrderEvent {
	
	public ShowBoothNumberOrderEvent() {
		
	}
	
}
