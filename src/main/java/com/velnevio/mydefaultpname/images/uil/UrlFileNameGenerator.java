package com.velnevio.mydefaultpname.images.uil;

/**
 * Uses the text after the last slash as the cache file name.
 */
public class UrlFileNameGenerator implements d.e.a.a.a.c.a {
	public UrlFileNameGenerator() {
	}
	
	@Override
	public String a(String url) {
		// A URL with no slash yields the whole string; one ending in a slash yields an empty name.
		return url.substring(url.lastIndexOf('/') + 1); 
	}
}
