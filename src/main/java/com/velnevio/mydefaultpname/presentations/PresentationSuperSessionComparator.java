/*
 * Orders presentation data by super session order when both items have a super session label.
 * Otherwise it orders by start stamp, session start, session end and titleSorting in turn.
 */
package com.velnevio.mydefaultpname.presentations;

import java.util.Comparator;

public class PresentationSuperSessionComparator implements Comparator<PresentationData> {

	
	public PresentationSuperSessionComparator() {
	}
	
	@Override
	public int compare( PresentationData data1, PresentationData data2 ) {
	
		// First by super session order
		if (data1.getSuperSessionLabel()!=null && data2.getSuperSessionLabel()!=null && 
				!data1.getSuperSessionOrder().equals(data2.getSuperSessionOrder()) ) {
			try {
				
				// Orders that differ as text can still be equal as numbers. For example, "2" and
				// "2.0" both parse to 2.0, so titleSorting decides. A non-numeric order skips to
				// the time keys.
				float order1 = Float.parseFloat(data1.getSuperSessionOrder());
				float order2 = Float.parseFloat(data2.getSuperSessionOrder());
				if (order1==order2) {
					return data1.getTitleSorting().compareToIgnoreCase(data2.getTitleSorting());
				} else if (order1 > order2) {
					return 1;
				} else {
					return -1;
				}
				
			}
			catch (NumberFormatException exc) {
				// Fall back to the time based ordering below
			}
		} 
		
		if (!data1.getStartUNIX().equals(data2.getStartUNIX())) {
			return data1.getStartUNIX().compareToIgnoreCase(data2.getStartUNIX());
		} 
		
		// Unlike the start stamp, these keys and the final titleSorting are compared
		// case-sensitively.
		if (!data1.getSessionStartUnix().equals(data2.getSessionStartUnix())) {
			return data1.getSessionStartUnix().compareTo(data2.getSessionStartUnix());
		} 
		
		if (!data1.getSessionEndUnix().equals(data2.getSessionEndUnix())) {
			return data1.getSessionEndUnix().compareTo(data2.getSessionEndUnix());
		}
		
		return data1.getTitleSorting().compareTo(data2.getTitleSorting());
	}
}
