package com.velnevio.mydefaultpname.reporting;

import com.velnevio.mydefaultpname.DefaultValues;

/**
 * An unexpected state worth telling the server about: creating one queues its message as a log
 * entry (ReportingData "LogData"), whether or not it is thrown.
 */
public class ReportingException extends RuntimeException {

	public ReportingException(String message) {
		super(message);
		DefaultValues.sendLogEntry(message);
	}
}
