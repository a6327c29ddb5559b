package com.velnevio.mydefaultpname.presentations

import java.text.SimpleDateFormat

/**
 * Sorts presentations by Date and Start Time
 *
 *
 */class PresentationDateComparator : Comparator<PresentationData> {

    public override fun compare(leftSide: PresentationData, rightSide: PresentationData): Int {
        var nullCompareVal = 0
        // Two missing dates compare as equal, even if the start times differ.
        if (leftSide.date == null && rightSide.date == null) {
            return nullCompareVal
        }
        // Missing dates sort before present ones, then by date, then on the same date missing start
        // times before present ones.
        if (leftSide.date == null) {
            return -1
        }
        if (rightSide.date == null) {
            return 1
        }

        if (leftSide.start == null || rightSide.start == null) {
            val dayFormatter = SimpleDateFormat("EEEE, MMMM dd, yyyy")
            val dayCompareVal = dayFormatter.parse(leftSide.date).compareTo(dayFormatter.parse(rightSide.date))
            if (dayCompareVal != 0 || (leftSide.start == null && rightSide.start == null)) {
                return dayCompareVal
            }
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
