/*
 * Orders presentations by start-time string. On equal start times, alpha-nums that ShareUtils
 * reports as differing are compared as integers. Otherwise the comparison falls to titles,
 * case-insensitively.
 */
package com.velnevio.mydefaultpname.presentations;

import com.velnevio.mydefaultpname.EventUtils;
import com.velnevio.mydefaultpname.utils.ShareUtils;

import java.util.Comparator;

/**
 * Used for sorting sessions by start time, then alphanum, then title.
 * 
 */
public class PresentationSortComparator implements Comparator<Presentation> {

    public PresentationSortComparator() {
	}
	
    @Override
    public int compare(Presentation one, Presentation two) {
    	
    	String oneUniqueID = null;
    	String twoUniqueID = null;
    	
    	int returnValue = 0;
    	
    	// Start times compare as strings, so the order is numeric only when both have the same
    	// digit count.
    	if (one.getStartUNIX().equals(two.getStartUNIX())) {
    		
    		if (ShareUtils.hasDifferentValues(one.getAlphaNum(), two.getAlphaNum())) {
    			
    				oneUniqueID = one.getAlphaNum();
					twoUniqueID = two.getAlphaNum();
					
	    		try
	    		{
	    			// Subtraction gives, for example, "12" vs "3" → 9. A non-numeric id throws
	    			// NumberFormatException, a subclass of IllegalArgumentException, and the pair
	    			// ranks equal.
	    			returnValue = Integer.parseInt(oneUniqueID) - Integer.parseInt(twoUniqueID);
	    		}
	    		catch (IllegalArgumentException e)
	    		{
	    			returnValue = 0;
	    		}
    		}
    		else {
    			
    			oneUniqueID = one.getTitle();
    			twoUniqueID = two.getTitle();
    			
    			// titleSorting replaces title only when both presentations have one, so the two
    			// keys are always of the same kind.
    			if (EventUtils.isNotEmpty(one.getTitleSorting()) && EventUtils.isNotEmpty(two.getTitleSorting())) {
    				oneUniqueID = one.getTitleSorting();
    				twoUniqueID = two.getTitleSorting();
    			}
    			
    			returnValue = oneUniqueID.compareToIgnoreCase(twoUniqueID);
    		}
    	}
    		else {
    			returnValue = one.getStartUNIX().compareToIgnoreCase(two.getStartUNIX());
    		}
    	
    	return returnValue;
    }
}
