package com.velnevio.mydefaultpname.booths.ui;

import com.velnevio.mydefaultpname.booths.BoothData;

/**
 * Event that carries the booth the user selected.
 */
public class BoothSelectedEvent {
	
	private BoothData booth = null;
	
	public BoothSelectedEvent(BoothData booth) {
		this.booth = booth;
	}
	
	public BoothData getBooth() {
		return booth;
	}

}
