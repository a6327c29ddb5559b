/*
 * The id is set once in the constructor and only read after that.
 */
package com.velnevio.mydefaultpname.booths.ui;

/**
 * Bus event carrying the id of a booth to show.
 */
public class ShowBoothEvent {
	private String boothId = null;
	
	public ShowBoothEvent(String boothId) { 
		this.boothId = boothId; 
	}
	
	public String getBoothId() { 
		return this.boothId; 
	}
}
