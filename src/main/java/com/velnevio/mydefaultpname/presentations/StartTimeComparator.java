/*
 * Orders presentations by start-time string, case-insensitively, and breaks ties by session name;
 * as strings, "900" sorts after "1000".
 */
package com.velnevio.mydefaultpname.presentations;

import java.util.Comparator;

/**
 * Used for sorting sessions by start time
 * 
 */
public class StartTimeComparator implements Comparator<Presentation> {
    @Override
    public int compare(Presentation one, Presentation two) {

    	return (one.getStartUNIX().equals(two.getStartUNIX()))
    			? one.getSessionName().compareToIgnoreCase(two.getSessionName())
    			: one.getStartUNIX().compareToIgnoreCase(two.getStartUNIX());
    }
}
