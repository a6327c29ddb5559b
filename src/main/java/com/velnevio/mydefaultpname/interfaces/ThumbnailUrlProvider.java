package com.velnevio.mydefaultpname.interfaces;

/**
 * Turns an alphanumeric key into a thumbnail address.
 */
public interface ThumbnailUrlProvider {

	/**
	 * Implementation should resolve a string to a thumbnail URL 
	 */
	public String getThumbnailURL(String alphaNum);
	
}
