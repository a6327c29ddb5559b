/*
 * Orders PresentationData by session start value; on equal start values it orders by sorting
 * number, else by sorting title when both have one, else by plain title.
 */
package com.velnevio.mydefaultpname.presentations

import com.velnevio.mydefaultpname.EventUtils
import com.velnevio.mydefaultpname.utils.ShareUtils

/**
 * Sorts session by sessionStartUnix, then by sorting number, then by sorting title or title
 *
 *
 */class PresentationSessionComparator: Comparator<PresentationData> {

	public override fun compare(leftSide: PresentationData, rightSide: PresentationData): Int {
		val leftValue = leftSide.sessionStartUnix;
		val rightValue = rightSide.sessionStartUnix;

		var rVal = 0
		if (leftValue != rightValue) {
			// Start values compare as text ignoring case, not as numbers.
			val leftValuePos = leftValue!!.compareTo(rightValue!!, true)
			rVal = leftValuePos
		} else {
			val hasDiffNumbers = ShareUtils.hasDifferentValues(leftSide.numberSorting, rightSide.numberSorting)
			if (hasDiffNumbers)
			{
				val leftNumber = leftSide.numberSorting
				val rightNumber = rightSide.numberSorting
				rVal = try {
					// Subtracts the parsed numbers, so "3" against "12" gives -9; non-numeric text
					// throws NumberFormatException, an IllegalArgumentException, and the pair
					// counts as equal without trying titles.
					Integer.parseInt(leftNumber) - Integer.parseInt(rightNumber)
				} catch (e: IllegalArgumentException) {
					0
				}
			}
			else if(EventUtils.hasValue(leftSide.titleSorting) && EventUtils.hasValue(rightSide.titleSorting))
			{
				val leftValueString = leftSide.titleSorting
				val rightValueString = rightSide.titleSorting
				rVal = leftValueString!!.compareTo(rightValueString!!, true)
			}
			else
			{
				val leftValueString = leftSide.title
				val rightValueString = rightSide.title
				rVal = leftValueString!!.compareTo(rightValueString!!, true)
			}
		}
		return rVal
	}
}
