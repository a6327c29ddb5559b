/*
 * Single-method interface; implementations map the two given strings to one result.
 */
package com.velnevio.mydefaultpname.interfaces;

public interface StringResolver {

	public String resolve(String withStr, String withAlpha);
	
}
