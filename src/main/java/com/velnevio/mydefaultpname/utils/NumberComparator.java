/*
 * Sorts AlphaNumProvider objects by their getAlphaNum() text in natural order, so "A2" precedes
 * "A10". compare uses chunkAt to split both texts into runs of ASCII digits or non-digits and
 * compares the runs pair by pair. Digit runs are compared by length, then digit by digit, and
 * other pairs by String.compareTo. The first differing pair decides the result; if one text runs
 * out first, the length difference decides.
 */
package com.velnevio.mydefaultpname.utils;

import com.velnevio.mydefaultpname.interfaces.AlphaNumProvider;

import java.util.function.Function;
import java.util.function.ToDoubleFunction;
import java.util.function.ToIntFunction;
import java.util.function.ToLongFunction;

import java.util.Comparator;

public class NumberComparator implements Comparator<AlphaNumProvider>
{

    public NumberComparator()
    {
    }

    // Returns the run of digits or non-digits starting at index pos.
    private String chunkAt(String s, int length, int pos)
    {
        // Needs pos < length, the string length. The run stops at length or where digits and
        // non-digits switch.
        StringBuilder chunk = new StringBuilder();
        char c = s.charAt(pos);
        chunk.append(c);

        pos++;
        if(!isDigit(c)) {
            while (pos < length) {
                c = s.charAt(pos);

                if (isDigit(c)) {
                    break;
                }
                chunk.append(c);

                pos++;
            }
        } else {
            while (pos < length) {
                c = s.charAt(pos);

                if (!isDigit(c)) {
                    break;
                }
                chunk.append(c);

                pos++;
            }
        }

        return chunk.toString();
    }

    private boolean isDigit(char c) {
        return c >= '0' && c <= '9';
    }

    @Override
    public int compare(AlphaNumProvider provider1, AlphaNumProvider provider2) {
        // A null text from getAlphaNum makes length() throw NullPointerException.
        String text1 = provider1.getAlphaNum();
        String text2 = provider2.getAlphaNum();
        int length1 = text1.length();
        int length2 = text2.length();

        int pos2 = 0;
        // Each position moves by its own run's length, so the guard keeps chunkAt's pos below
        // length and ends the loop when either text is used up.
        for (int pos1 = 0; pos1 < length1 && pos2 < length2; ) {
            String chunk1 = chunkAt(text1, length1, pos1);
            pos1 += chunk1.length();
            String chunk2 = chunkAt(text2, length2, pos2);
            pos2 += chunk2.length();
            int result;
            // When only one run is digits, String.compareTo decides, and ASCII digits sort before
            // letters, so "12" vs "ab" is negative.
            if (isDigit(chunk1.charAt(0)) && isDigit(chunk2.charAt(0))) {
                int chunkLength = chunk1.length();
                // Digits are compared as text rather than parsed, so long runs cannot overflow.
                // Runs of equal length fall through to the digit loop, e.g. "42" vs "47" returns
                // '2'-'7' = -5.
                result = chunkLength - chunk2.length();
                if (result == 0) {
                    for (int k = 0; k < chunkLength; k++) {
                        result = chunk1.charAt(k) - chunk2.charAt(k);
                        if (result != 0) {
                            return result;
                        }
                    }
                }
            } else {
                result = chunk1.compareTo(chunk2);
            }

            if (result != 0) {
                return result;
            }
        }

        // With every compared run equal, the shorter text comes first, e.g. "B1" vs "B1a" gives
        // 2-3 = -1.
        return length1 - length2;
    }

    /**
     * The default-method overrides only pass through to Comparator, so reversed and chained
     * comparators still rely on compare above.
     */
    @Override
    public Comparator reversed()
    {
        return Comparator.super.reversed();
    }

    @Override
    public Comparator thenComparing(Function function)
    {  return Comparator.super.thenComparing(function); }

    @Override
    public Comparator thenComparing(Function function, Comparator comparator)
    {return Comparator.super.thenComparing(function, comparator); }

    @Override
    public Comparator thenComparing(java.util.Comparator comparator)
    { return Comparator.super.thenComparing(comparator); }

    @Override
    public Comparator thenComparingDouble(ToDoubleFunction todoublefunction)
    {  return Comparator.super.thenComparingDouble(todoublefunction); }

    @Override
    public Comparator thenComparingInt(ToIntFunction toIntFunction)
    {return Comparator.super.thenComparingInt(toIntFunction); }

    @Override
    public Comparator thenComparingLong(ToLongFunction tolongfunction)
    { return Comparator.super.thenComparingLong(tolongfunction); }
}
