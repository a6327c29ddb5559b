package com.velnevio.mydefaultpname.exceptions;

/**
 * Thrown when a slide image is asked for that is not in the image cache, i.e. the slides of the
 * presentation have not been downloaded.
 */
public class SlideNotDownloadedException extends Exception {

	public SlideNotDownloadedException(String message) {
		super(message);
	}
}
