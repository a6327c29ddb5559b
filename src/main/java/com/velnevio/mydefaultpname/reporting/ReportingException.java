/*
 * An unchecked exception that reports its message from its own constructor.
 */
package com.velnevio.mydefaultpname.reporting;

import com.velnevio.mydefaultpname.DefaultValues;

/**
 * An unexpected state worth reporting. Creating one already reports it: the message goes into the
 * event's log entries (LogData), which the sync sends to the stats server; throwing it is optional.
 */
public class ReportingException extends RuntimeException {

	public ReportingException(String message) {
		super(message);
		// Runs after super on every construction, so creating two instances with one message sends
		// two log entries.
		DefaultValues.sendLogEntry(message);
	}
}
