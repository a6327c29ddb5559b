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

    // Returns the run of digits or non-digits starting at index j.
    private String chunkAt(String s, int i, int j)
    {
        StringBuilder stringbuilder = new StringBuilder();
        char c = s.charAt(j);
        stringbuilder.append(c);

        j++;
        if(!isDigit(c)) {
            while (j < i) {
                c = s.charAt(j);

                if (isDigit(c)) {
                    break;
                }
                stringbuilder.append(c);

                j++;
            }
        } else {
            while (j < i) {
                c = s.charAt(j);

                if (!isDigit(c)) {
                    break;
                }
                stringbuilder.append(c);

                j++;
            }
        }

        return stringbuilder.toString();
    }

    private boolean isDigit(char c) {
        return c >= '0' && c <= '9';
    }

    @Override
    public int compare(Object o1, Object o2) {
        // Both arguments must be Strings. Other types throw ClassCastException, and null throws
        // NullPointerException at length().
        String str = (String)o1;
        String str1 = (String)o2;
        int j = str.length();
        int i1 = str1.length();

        int l = 0;
        // Each pass cuts one digit or non-digit run from each string at its own index. The loop
        // ends when either string is used up.
        for (int i = 0; i < j && l < i1; ) {
            String s2 = chunkAt(str, j, i);
            int i2 = s2.length();
            i += i2;
            String s3 = chunkAt(str1, i1, l);
            int k2 = s3.length();
            l += k2;
            int c4;
            // For two digit runs, the longer one is the larger value, and equal lengths compare
            // digit by digit. "a10" vs "a2" gives 2 - 1 = 1, so "a2" comes first.
            if (isDigit(s2.charAt(0)) && isDigit(s3.charAt(0))) {
                int i3 = s2.length();
                c4 = i3 - s3.length();
                if (c4 == 0) {
                    for (int j2 = 0; j2 < i3; j2++) {
                        c4 = s2.charAt(j2) - s3.charAt(j2);
                        if (c4 != 0) {
                            return c4;
                        }
                    }
                }
            } else {
                // Mixed or text runs use String.compareTo, so "B" comes before "a" and digits come
                // before letters.
                c4 = s2.compareTo(s3);
            }

            if (c4 != 0) {
                return c4;
            }
        }

        // When all chunks are equal, length decides: "ab" vs "ab1" returns -1.
        return j - i1;
    }

    @Override
    public Comparator reversed()
    {
        // Delegates to the shared default, so the reversed order still uses this compare().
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
