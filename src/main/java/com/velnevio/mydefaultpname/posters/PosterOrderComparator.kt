/*
 * Orders posters by their day-and-month date string, undated ones first, then breaks ties by
 * poster number, numerically when both numbers parse as integers and otherwise as text.
 */
package com.velnevio.mydefaultpname.posters

import com.velnevio.mydefaultpname.interfaces.AlphaNumProvider
import com.velnevio.mydefaultpname.utils.NumberComparator
import java.text.SimpleDateFormat

class PosterOrderComparator : Comparator<PosterData> {

    override fun compare(lhs: PosterData, rhs: PosterData): Int {
        val sdf = SimpleDateFormat("EEEE, MMMM dd")

        when {

            lhs.date == null && rhs.date == null -> {
                return 0
            }

            // A missing date sorts before any dated poster, and two missing dates count as equal.
            lhs.date == null -> {
                return -1
            }

            rhs.date == null -> {
                return 1
            }

            else -> {
                // The pattern has no year, so both dates fall in the same default year and compare
                // by month and day.
                val datel = sdf.parse(lhs.date)
                val dater = sdf.parse(rhs.date)
                var dateCompare = datel!!.compareTo(dater!!)

                if (dateCompare == 0) {
                    if (lhs.posterNumberNumeric.compareTo(rhs.posterNumberNumeric) != 0) {
                        try {
                            val firstInt = Integer.parseInt(lhs.posterNumberNumeric)
                            val secondInt = Integer.parseInt(rhs.posterNumberNumeric)
                            // For example, 12 and 3 give 9, which places poster 3 first.
                            dateCompare = firstInt - secondInt

                        } catch (e: NumberFormatException) {
                            dateCompare = lhs.posterNumberNumeric.compareTo(rhs.posterNumberNumeric, ignoreCase = true)
                        }

                    } else {
                        // Number strings that are exactly equal fall through to NumberComparator.
                        dateCompare = (NumberComparator() as Comparator<AlphaNumProvider>).compare(lhs, rhs)
                    }
                }

                return dateCompare
            }
        }

    }
}
