/*
 * An unchecked exception that logs its message at debug level as soon as it is built, whether or
 * not it is ever thrown.
 */
package com.velnevio.mydefaultpname.exceptions;

import logging.core.Logger;

/**
 * Marks a value set through reflection (by field name) rather than a direct setter; creating it
 * writes the call to the debug log.
 */
public class ReflectionCalledException extends RuntimeException {

	public ReflectionCalledException(String message) {
		super(message);
		Logger.debug("Reflection called: " + message);
	}
}
