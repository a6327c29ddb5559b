/*
 * Sorts presentations by start stamp, then alphaNum, then titleSorting, then title, each compared
 * as case-insensitive text.
 */
package com.velnevio.mydefaultpname.presentations;

import com.velnevio.mydefaultpname.EventUtils;

import java.util.Comparator;

public class PresentationAlphaTitleComparator implements Comparator<Presentation>{

	public PresentationAlphaTitleComparator() {
	}

	@Override
	public int compare(Presentation p1, Presentation p2) {
		
		// First by start time
		if(!p1.getStartUNIX().equals(p2.getStartUNIX())){
			return p1.getStartUNIX().compareToIgnoreCase(p2.getStartUNIX());
			
		// Second by alphaNum
		} else if(EventUtils.isNotEmpty(p1.getAlphaNum()) && EventUtils.isNotEmpty(p2.getAlphaNum())){			
			// This key is used only when both alphaNum values are non-empty. If p1 has "A2" and p2
			// has none, the pair falls to titleSorting or title, which then decides their order.
			return p1.getAlphaNum().compareToIgnoreCase(p2.getAlphaNum());
			
		// Third by titleSorting
		} else if(EventUtils.isNotEmpty(p1.getTitleSorting()) && EventUtils.isNotEmpty(p2.getTitleSorting())){			
			return p1.getTitleSorting().compareToIgnoreCase(p2.getTitleSorting());
			
		// Default by title
		} else {	
			return p1.getTitle().compareToIgnoreCase(p2.getTitle());		
		}
	}
	
}
