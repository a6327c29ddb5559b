/*
 * Event payload holding one BoothData booth, set by the constructor and read through getBooth.
 */
package com.velnevio.mydefaultpname.booths.ui;

import com.velnevio.mydefaultpname.booths.BoothData;

public class BoothMapEvent {

	private BoothData booth = null;
	
	public BoothMapEvent(BoothData booth) {
		this.booth = booth;
	}
	
	public BoothData getBooth() {
		return booth;
	}
	
}
