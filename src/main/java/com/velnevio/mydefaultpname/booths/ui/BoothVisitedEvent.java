/*
 * Carries the booth whose visited flag was just toggled from a list row's visited icon.
 */
package com.velnevio.mydefaultpname.booths.ui;

import com.velnevio.mydefaultpname.booths.BoothData;

public class BoothVisitedEvent {

	private BoothData booth = null;
	
	public BoothVisitedEvent(BoothData booth) {
		this.booth = booth;
	}
	
	public BoothData getBooth() {
		return this.booth;
	}
	
	
}
