/*
 * Names disk-cache files by the text after the URL's last slash: a/b/c.png becomes c.png, and a
 * URL with no slash is used whole.
 */
package com.velnevio.mydefaultpname.images.uil;

public class UrlFileNameGenerator implements com.nostra13.universalimageloader.cache.disc.naming.FileNameGenerator {
	public UrlFileNameGenerator() {
	}
	
	@Override
	public String generate(String url) {
		return url.substring(url.lastIndexOf('/') + 1); 
	}
}
