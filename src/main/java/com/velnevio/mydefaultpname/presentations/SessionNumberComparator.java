/*
 * Orders presentations by session number, case-insensitively, when both have one and the two
 * differ; otherwise it orders them by session name.
 */
package com.velnevio.mydefaultpname.presentations;

import java.util.Comparator;

/**
 * Used for sorting sessions by session number
 * 
 */
public class SessionNumberComparator implements Comparator<Presentation> {
    @Override
    public int compare(Presentation one, Presentation two) {
        
    	boolean haveSessionNumbers = (two.getPresentationData().getSessionNumber() != null && one.getPresentationData().getSessionNumber() != null);
    	
    	// Numbers differing only in case, such as "a1" vs "A1", pass this test yet compare as 0,
    	// so they never reach the name tiebreak.
    	if(haveSessionNumbers && !one.getPresentationData().getSessionNumber().equals(two.getPresentationData().getSessionNumber()))
    		return one.getPresentationData().getSessionNumber().compareToIgnoreCase(two.getPresentationData().getSessionNumber());
    	
    	return one.getSessionName().compareToIgnoreCase(two.getSessionName());
    	
    }
}
