/*
 * Holds two strings set only in the constructor and returned by their getters; either may be null.
 */
package com.velnevio.mydefaultpname.account;

public class StringPair {

	private String first = null;
	private String second = null;
	
	public StringPair(String first, String second) {
		super();
		this.first = first;
		this.second = second;
	}

	public String getSecond() {
		return second;
	}

	public String getFirst() {
		return first;
	}
	
}
