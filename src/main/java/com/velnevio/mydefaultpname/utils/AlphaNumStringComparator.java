/*
 * Orders strings naturally, so embedded numbers sort by value and "file9" comes before "file10".
 * compare walks both strings in step, using chunkAt to cut each into runs of ASCII digits or
 * non-digits, and compares run pairs until one pair differs. Digit runs are compared by length and
 * then digit by digit, while other pairs are compared lexically. The Comparator default methods
 * are overridden only to hand back to the interface.
 */
package com.velnevio.mydefaultpname.utils;

import java.util.function.Function;
import java.util.function.ToDoubleFunction;
import java.util.function.ToIntFunction;
import java.util.function.ToLongFunction;

import java.util.Comparator;

public class AlphaNumStringComparator implements Comparator
{

    public AlphaNumStringComparator()
    {
    }

    // Returns the run of digits or non-digits starting at index pos.
    private String chunkAt(String s, int length, int pos)
    {
        StringBuilder chunk = new StringBuilder();
        // pos must be below length, and the first character decides whether the run collects
        // digits or non-digits.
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
    public int compare(Object o1, Object o2) {
        // Arguments must be Strings: any other type throws ClassCastException here, and null
        // throws NullPointerException at length().
        String text1 = (String)o1;
        String text2 = (String)o2;
        int length1 = text1.length();
        int length2 = text2.length();

        int pos2 = 0;
        // pos1 and pos2 advance separately, each by its own run's length, so the loop guard also
        // keeps chunkAt's index in range. The loop stops as soon as either string runs out.
        for (int pos1 = 0; pos1 < length1 && pos2 < length2; ) {
            String chunk1 = chunkAt(text1, length1, pos1);
            pos1 += chunk1.length();
            String chunk2 = chunkAt(text2, length2, pos2);
            pos2 += chunk2.length();
            int result;
            if (isDigit(chunk1.charAt(0)) && isDigit(chunk2.charAt(0))) {
                // Digit runs are never parsed, so a run of any length works without overflow. A
                // longer run counts as larger, leading zeros included: "10" vs "9" gives 2-1=1,
                // and "007" sorts after "12".
                int chunkLength = chunk1.length();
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

        // Every compared run matched, so the shorter string sorts first: "ab" vs "ab1" gives 2-3 =
        // -1.
        return length1 - length2;
    }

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
