/*
 * Shifts server unix seconds into millisecond values that read as the event's wall clock when
 * shown in the device's zone, and converts them back. One instance holds the event offset used in
 * both directions, and each call looks up the device zone's offset again.
 */
package com.velnevio.mydefaultpname.utils;

import java.util.TimeZone;

/**
 * Converts between the server's unix times (seconds) and "local" milliseconds: the instant that,
 * formatted in the device's time zone, shows the event's wall clock time. The event's offset from
 * UTC (the config's uto) is in hours.
 */
public class TimeConverter {

	private static final long HOUR_MILLIS = 60L * 60L * 1000L;

	private final long eventOffsetMillis;

	public TimeConverter(int utcOffsetHours) {
		// An int multiplied by a long is computed as a long, so the offset can't overflow int; for
		// example, -5 gives -18,000,000 ms.
		this.eventOffsetMillis = utcOffsetHours * HOUR_MILLIS;
	}

	/** Unix seconds to local milliseconds. */
	public long toLocalMillis(long unixSeconds) {
		long utcMillis = unixSeconds * 1000L;
		long eventWallClock = utcMillis + eventOffsetMillis;
		// Example with the device at UTC+1, the event at UTC-5 and unix 0: 0 - 18,000,000 -
		// 3,600,000 = -21,600,000. Shown in UTC+1 that reads 19:00 on the previous day, which is
		// the event's own clock at that instant.
		return eventWallClock - TimeZone.getDefault().getOffset(utcMillis);
	}

	/** Same as toLocalMillis. */
	public long convert(long unixSeconds) {
		return toLocalMillis(unixSeconds);
	}

	/** Local milliseconds (an event wall clock time read in the device's zone) to unix seconds. */
	public long toUnixTime(long localMillis) {
		// Undoes toLocalMillis: adds the device offset back, removes the event offset, then
		// divides by 1000, which in Java truncates toward zero.
		long eventWallClock = localMillis + TimeZone.getDefault().getOffset(localMillis);
		return (eventWallClock - eventOffsetMillis) / 1000L;
	}
}
