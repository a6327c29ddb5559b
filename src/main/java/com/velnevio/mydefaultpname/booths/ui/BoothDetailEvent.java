package com.velnevio.mydefaultpname.booths.ui;

import com.velnevio.mydefaultpname.booths.BoothData;

/**
 * Event that carries a booth whose details are requested.
 */
public class BoothDetailEvent {

	private BoothData booth = null;
	
	public BoothDetailEvent(BoothData booth) {
		this.booth = booth;
	}
	
	public BoothData getBooth() {
		return booth;
	}
	
}
