/*
 * Event payload carrying a list of BoothData booths, held by reference and returned as given.
 */
package com.velnevio.mydefaultpname.booths.ui;

import com.velnevio.mydefaultpname.booths.BoothData;

import java.util.List;

public class BoothListEvent {
	
	private List<BoothData> booths = null;

	public BoothListEvent(List<BoothData> booths) {
		this.booths = booths;
	}
	
	public List<BoothData> getBooths() {
		return booths;
	}

}
