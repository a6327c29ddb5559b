/*
 * A checked exception, so callers must catch or declare it; it carries only a message.
 */
package com.velnevio.mydefaultpname.exceptions;

/**
 * Thrown when a slide image is asked for before it has been downloaded.
 */
public class SlideNotDownloadedException extends Exception {

	public SlideNotDownloadedException(String message) {
		super(message);
	}
}
