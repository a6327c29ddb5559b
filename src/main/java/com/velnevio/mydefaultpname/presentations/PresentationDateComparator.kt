package com.velnevio.mydefaultpname.presentations

import java.text.SimpleDateFormat

/**
 * Sorts presentations by Date and Start Time
 *
 *
 */class PresentationDateComparator : Comparator<PresentationData> {

    public override fun compare(leftSide: PresentationData, rightSide: PresentationData): Int {
        var nullCompareVal = 0
        // Two missing dates or two missing start times compare as equal, even if the other field
        // differs.
        if ((leftSide.date == null && rightSide.date == null) || leftSide.start == null && rightSide.start == null) {
            return nullCompareVal
        }
        // Missing dates sort before present ones, then missing start times before present ones.
        if (leftSide.date == null) {
            return -1
        }
        if (rightSide.date == null) {
            return 1
        }

        if (leftSide.start == null) {
            return -1
        }

        if (rightSide.start == null) {
            return 1
        }

        // Standard compare if no nulls
        val formatter = SimpleDateFormat("EEEE, MMMM dd, yyyy h:mm a")

        val leftDate = formatter.parse(leftSide.date + " " + leftSide.start)
        val rightDate = formatter.parse(rightSide.date + " " + rightSide.start)
        return leftDate.compareTo(rightDate)
    }
}
