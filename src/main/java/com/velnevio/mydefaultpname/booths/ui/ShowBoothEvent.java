package com.velnevio.mydefaultpname.booths.ui;

/**
 * Bus event carrying a chosen category name.
 */
public class ShowBoothEvent {
	private String category = null;
	
	public ShowBoothEvent(String category) { 
		this.category = category; 
	}
	
	public String getCategory() { 
		return this.category; 
	}
}
