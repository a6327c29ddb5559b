/*
 * Sorts index section keys into two bands, keys that start with a letter before all others, and
 * orders keys within a band by case-insensitive comparison.
 */
package com.velnevio.mydefaultpname.utils;

import java.util.Comparator;

/**
 * Orders the section keys of an indexed list: keys starting with a letter alphabetically (ignoring
 * case), then the others (numbers, symbols) after them.
 */
public class SectionKeyComparator implements Comparator<String> {

	@Override
	public int compare(String first, String second) {
		boolean firstIsLetter = startsWithLetter(first);
		boolean secondIsLetter = startsWithLetter(second);
		if (firstIsLetter != secondIsLetter) {
			// When the bands differ, the band alone decides. For "b" against "1" this returns -1,
			// so letters come first even though '1' sorts below 'b' in plain comparison.
			return firstIsLetter ? -1 : 1;
		}
		return first.compareToIgnoreCase(second);
	}

	private static boolean startsWithLetter(String key) {
		// An empty key counts as a non-letter, so it falls into the second band.
		return !key.isEmpty() && Character.isLetter(key.charAt(0));
	}
}
