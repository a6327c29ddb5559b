/*
 * Holds one booth reference, set at construction and read back unchanged by getBooth.
 */
package com.velnevio.mydefaultpname.booths.ui;

import com.velnevio.mydefaultpname.booths.BoothData;

/**
 * Bus event carrying a booth after a menu action completes.
 */
public class LocateBoothEvent {

	private BoothData booth = null;
	
	public LocateBoothEvent(BoothData booth) {
		this.booth = booth;
	}
	
	public BoothData getBooth() {
		return this.booth;
	}
	
}
