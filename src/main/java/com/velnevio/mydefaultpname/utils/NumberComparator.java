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

    // Returns the run of digits or non-digits starting at index j.
    private String chunkAt(String s, int i, int j)
    {
        // Needs j < i, where i is the string length. The run stops at i or where digits and
        // non-digits switch.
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
    public int compare(AlphaNumProvider alphanumprovider, AlphaNumProvider alphanumprovider1) {
        String str = alphanumprovider.getAlphaNum();
        String str1 = alphanumprovider1.getAlphaNum();
        int j = str.length();
        int i1 = str1.length();

        int l = 0;
        for (int i = 0; i < j && l < i1; ) {
            String s2 = chunkAt(str, j, i);
            int i2 = s2.length();
            i += i2;
            String s3 = chunkAt(str1, i1, l);
            int k2 = s3.length();
            l += k2;
            int c4;
            // Digit runs compare by length, then digit by digit, so no parsing can overflow.
            // "item9" sorts before "item10" because 1 - 2 = -1, and "7" sorts before "007".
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
                // A digit run meeting a text run lands here, so digits come before letters by char
                // value.
                c4 = s2.compareTo(s3);
            }

            if (c4 != 0) {
                return c4;
            }
        }

        // All compared chunks matched and one string ran out. The shorter string, or an empty one,
        // sorts first.
        return j - i1;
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
