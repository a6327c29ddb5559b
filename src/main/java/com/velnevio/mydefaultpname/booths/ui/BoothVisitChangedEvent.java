/*
 * The booth is set once in the constructor and only read after that. Subscribers copy the visited
 * flag from it into their own booth with the same id.
 */
package com.velnevio.mydefaultpname.booths.ui;

import com.velnevio.mydefaultpname.booths.BoothData;

/**
 * Posted after a booth's visited flag is toggled and saved; carries the booth.
 */
public class BoothVisitChangedEvent {

	private BoothData booth = null;
	
	public BoothVisitChangedEvent(BoothData booth) {
		this.booth = booth;
	}
	
	public BoothData getBooth() {
		return booth;
	}
	
}
