/*
 * Compares with the default-locale Collator, so names order by locale rules rather than char
 * codes; any argument that is not AttendeeData throws ClassCastException.
 */
package com.velnevio.mydefaultpname.attendees;

import java.text.Collator;
import java.util.Comparator;

/**
 * Sorts attendees by last name.
 */
public class LastNameComparator implements Comparator {

	private Collator coll = Collator.getInstance();

	@Override
	public int compare(Object first, Object second) {
		AttendeeData data = (AttendeeData) first;
		AttendeeData data2 = (AttendeeData) second;
		return coll.compare(data.getLastName(), data2.getLastName());
	}

}
