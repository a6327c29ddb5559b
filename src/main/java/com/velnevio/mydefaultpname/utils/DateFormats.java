/*
 * Holds shared, ready-made SimpleDateFormat instances fixed to Locale.US, so day and month names
 * stay English whatever the device language and the formatted keys match the server's text.
 */
package com.velnevio.mydefaultpname.utils;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Date formats shared by the screens. The date formats give the keys that the day filters use
 * (the form in which the server sends a day, e.g. "Thursday, June 3, 2021"); WEB_SERVICE_FORMAT is
 * the server's date and time form. SimpleDateFormat is not thread-safe: use these on one thread.
 */
public final class DateFormats {

	public static final SimpleDateFormat FULL_DATE_FORMAT = new SimpleDateFormat("EEEE, MMMM d, yyyy", Locale.US);

	public static final SimpleDateFormat LONG_DATE_FORMAT = new SimpleDateFormat("EEEE, MMMM d, yyyy", Locale.US);

	public static final SimpleDateFormat SESSION_DATE_FORMAT = new SimpleDateFormat("EEEE, MMMM d, yyyy", Locale.US);

	/** A day without the year, as in the schedule's day keys ("Thursday, June 3"). */
	public static final SimpleDateFormat keyFormat = new SimpleDateFormat("EEEE, MMMM d", Locale.US);

	/**
	 * Month, day and hour have no leading zeros, and the time uses a 12-hour clock followed by an
	 * AM or PM marker.
	 */
	public static final SimpleDateFormat WEB_SERVICE_FORMAT = new SimpleDateFormat("M/d/yyyy h:mm:ss a", Locale.US);

	private DateFormats() {
	}
}
