/*
 * Sorts strings alphabetically, ignoring case, by calling String.compareToIgnoreCase; a null first
 * argument throws NullPointerException.
 */
package com.velnevio.mydefaultpname.utils;

import java.util.Comparator;

/**
 * Orders names alphabetically, ignoring case.
 */
public class NameComparator implements Comparator<String> {

	@Override
	public int compare(String first, String second) {
		return first.compareToIgnoreCase(second);
	}
}
