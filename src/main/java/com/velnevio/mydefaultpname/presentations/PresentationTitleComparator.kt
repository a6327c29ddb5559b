/*
 * Orders PresentationData by title in case-sensitive string order, putting null titles first and
 * treating two null titles as equal.
 */
package com.velnevio.mydefaultpname.presentations

/**
 * Sorts presentations by title, placing missing titles first
 * 
 *
 */class PresentationTitleComparator: Comparator<PresentationData> {

	public override fun compare(leftSide: PresentationData, rightSide: PresentationData): Int {
		val rVal: Int
		val leftValue = leftSide.title
		val rightValue = rightSide.title
		if (leftValue == null && rightValue == null) {
			rVal = 0
		} else if (leftValue == null) {
			rVal = -1
		} else if (rightValue == null) {
			rVal = 1
		} else {
			// Case matters here, so "Zeta" sorts before "alpha".
			val leftValuePos = leftValue.compareTo(rightValue)
			rVal = leftValuePos
		}
		return rVal
	}
}
