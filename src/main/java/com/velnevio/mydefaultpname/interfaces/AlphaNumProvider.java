/*
 * Single-method interface; implementations supply the string returned by getAlphaNum.
 */
package com.velnevio.mydefaultpname.interfaces;

public interface AlphaNumProvider {

	public String getAlphaNum();
	
}
