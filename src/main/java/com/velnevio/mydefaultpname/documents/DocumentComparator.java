/*
 * Order strings are parsed as doubles on each comparison, so "2" precedes "10" and "1.5" precedes
 * "2". Ties fall to a case-insensitive title comparison that treats a null title as empty.
 */
package com.velnevio.mydefaultpname.documents;

import java.util.Comparator;

/**
 * Orders documents by their numeric order value; documents whose order is missing or not a number
 * come last, in title order.
 */
public class DocumentComparator implements Comparator<DocumentData> {

	@Override
	public int compare(DocumentData first, DocumentData second) {
		double firstOrder = parseOrder(first.getOrder());
		double secondOrder = parseOrder(second.getOrder());
		if (firstOrder != secondOrder) {
			return Double.compare(firstOrder, secondOrder);
		}
		String firstTitle = first.getTitle() == null ? "" : first.getTitle();
		String secondTitle = second.getTitle() == null ? "" : second.getTitle();
		return firstTitle.compareToIgnoreCase(secondTitle);
	}

	private static double parseOrder(String order) {
		try {
			return Double.parseDouble(order);
		} catch (NullPointerException | NumberFormatException e) {
			// A document with order "x" and one with no order both get MAX_VALUE, tie on order and
			// are then ranked by title.
			return Double.MAX_VALUE;
		}
	}
}
