/*
 * Sorts PosterData by room text and then by the numeric poster-number field. Numbers that both
 * parse compare as integers; when parsing fails, isInteger orders the mixed or textual values.
 */
package com.velnevio.mydefaultpname.posters;

import com.velnevio.mydefaultpname.DefaultValues;

import java.util.Comparator;

/**
 * Orders by room, then by numeric poster number; at each step a side with a value sorts before a
 * side without one.
 */
public class PosterComparator implements Comparator<PosterData> {

    @Override
    public int compare(PosterData lhs, PosterData rhs) {
        int returnVal = 0;
        // Room order is case-sensitive String.compareTo. Equal rooms, or rooms empty on both
        // sides, fall through to the number.
        if (DefaultValues.isNotEmpty(lhs.getRoom()) && DefaultValues.isNotEmpty(rhs.getRoom())) {
            returnVal = lhs.getRoom().compareTo(rhs.getRoom());

            if (returnVal != 0) {
                return returnVal;
            }
        } else if (DefaultValues.isNotEmpty(lhs.getRoom()) != DefaultValues.isNotEmpty(rhs.getRoom())) {
            return DefaultValues.isNotEmpty(lhs.getRoom()) ? -1 : 1;
        }
        // If both numbers are empty, the result stays 0 and the two posters tie.
        if (DefaultValues.isNotEmpty(lhs.getPosterNumberNumeric()) && DefaultValues.isNotEmpty(rhs.getPosterNumberNumeric())) {
            try {
                int lhds = Integer.parseInt(lhs.getPosterNumberNumeric());
                int rhds = Integer.parseInt(rhs.getPosterNumberNumeric());
                // This is numeric rather than text order: "9" against "12" gives 9 - 12 = -3, so 9
                // sorts first, where text order would put "12" first.
                returnVal = lhds - rhds;
            } catch (NumberFormatException e) {
                // Integers sort before non-integers; two non-integers use case-insensitive text order,
                // so "10a" sorts before "2a".
                boolean lhsInt = isInteger(lhs.getPosterNumberNumeric());
                // For "12" against "3a", "3a" fails to parse and only the left side is an integer,
                // so the result is -1.
                if (lhsInt != isInteger(rhs.getPosterNumberNumeric())) {
                    returnVal = lhsInt ? -1 : 1;
                } else {
                    returnVal = lhs.getPosterNumberNumeric().compareToIgnoreCase(rhs.getPosterNumberNumeric());
                }
            }
        } else if (DefaultValues.isNotEmpty(lhs.getPosterNumberNumeric()) != DefaultValues.isNotEmpty(rhs.getPosterNumberNumeric())) {
            returnVal = DefaultValues.isNotEmpty(lhs.getPosterNumberNumeric()) ? -1 : 1;
        }
        return returnVal;
    }

    /**
     * Integer.parseInt accepts a leading sign, so "-5" counts as an integer, while spaces or
     * decimals give false.
     */
    private static boolean isInteger(String value) {
        try {
            Integer.parseInt(value);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }
}
