package com.velnevio.mydefaultpname.posters;

import com.velnevio.mydefaultpname.DefaultValues;

import java.util.Comparator;

/**
 * Orders by room, then by numeric poster number; each step applies only when both sides have a
 * value.
 */
public class PosterComparator implements Comparator<PosterData> {

    @Override
    public int compare(PosterData lhs, PosterData rhs) {
        int returnVal = 0;
        if (DefaultValues.isNotEmpty(lhs.getRoom()) && DefaultValues.isNotEmpty(rhs.getRoom())) {
            returnVal = lhs.getRoom().compareTo(rhs.getRoom());

            if (returnVal != 0) {
                return returnVal;
            }
        }
        if (DefaultValues.isNotEmpty(lhs.getPosterNumberNumeric()) && DefaultValues.isNotEmpty(rhs.getPosterNumberNumeric())) {
            try {
                int lhds = Integer.parseInt(lhs.getPosterNumberNumeric());
                int rhds = Integer.parseInt(rhs.getPosterNumberNumeric());
                // Subtraction suits small poster numbers; for "3" and "10" this gives -7.
                returnVal = lhds - rhds;
            } catch (NumberFormatException e) {
                // If either number is not an integer, falls back to case-insensitive text order,
                // so "10a" sorts before "2a".
                returnVal = lhs.getPosterNumberNumeric().compareToIgnoreCase(rhs.getPosterNumberNumeric());
            }
        }
        return returnVal;
    }
}
