/*
 * Orders presentations by their number, placing any presentation whose number is null before all
 * numbered ones and treating two nulls as equal.
 */
package com.velnevio.mydefaultpname.presentations;

import java.util.Comparator;

public class NumberSortComparator implements Comparator<Presentation> {
	@Override
	public int compare(Presentation lhs, Presentation rhs) {
		if (lhs.getNumber() == null && rhs.getNumber() == null) {
			return 0;
		} else if (lhs.getNumber() == null) {
			return -1;
		} else if (rhs.getNumber() == null) {
			return 1;
		} else {
			return lhs.getNumber().compareTo(rhs.getNumber());
		}
	}
}
