/*
 * Carries a single booth ID string, set once in the constructor and read back through its getter.
 */
package com.velnevio.mydefaultpname.booths.ui;

public class BoothIdEvent {

	private String boothId = null;
	
	public BoothIdEvent(String boothId) {
		this.boothId = boothId; 
	}
	
	public String getBoothId() {
		return boothId;
	}
}
