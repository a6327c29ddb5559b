/*
 * Adds nothing to ReportingException beyond its type, so a handler can pick out sync failures by
 * catching this class.
 */
package com.velnevio.mydefaultpname.exceptions;

import com.velnevio.mydefaultpname.reporting.ReportingException;

/**
 * A sync item that could not be sent; creating it reports it (see ReportingException).
 */
public class SyncException extends ReportingException {

	public SyncException(String message) {
		super(message);
	}
}
