/*
 * Filters presentation rows by a case-insensitive substring search across sixteen text fields,
 * including the sort title, number, keywords, room, authors, session, track and custom fields. A
 * row is added once, as soon as any non-blank field contains the search text. Blank search text
 * returns the input list itself, unfiltered.
 */
package com.velnevio.mydefaultpname.presentations;

import com.velnevio.mydefaultpname.EventUtils;
import com.velnevio.mydefaultpname.base.ListFilter;

import java.util.ArrayList;
import java.util.List;

public class PresentationSearchFilter implements ListFilter<PresentationData> {

	@Override
	public List<PresentationData> filter(List<PresentationData> dataToFilter,
			CharSequence text) {
		
		if (EventUtils.isNotBlank(text)) {
			List<PresentationData> searchedPresentations = new ArrayList<PresentationData>(dataToFilter.size());

	    	for (int i = 0; i < dataToFilter.size(); i++) {
	    		PresentationData data = dataToFilter.get(i);
	    		PresentationData p = dataToFilter.get(i);
	    		
	    		String[] dataFields = new String[] {
	    				p.getTitleSorting(),
		   				p.getNumber(),
		   				p.getPresentationKeywords(),
		   				p.getRoom(),
		   				p.getAuthorsDisplay(),
		   				p.getCourseName(),
		   				p.getSessionName(),
		   				p.getSessionType(),
		   				p.getCustom1(),
		   				p.getCustom2(),
		   				p.getCustom3(),
		   				p.getCustom4(),
		   				p.getCustom5(),
		   				p.getTrackName(),
		   				p.getCategory(),
		   				p.getMultiTracks()
		   		};
	    		
	    		boolean hasMatch = false;
	    		for (String field: dataFields) {
	    			// Null fields become empty and are rejected by the isNotBlank check, so a
	    			// missing value never matches.
	    			if (field == null) {
	    				field = "";
	    			} else {
	    				field = field.toLowerCase();
	    			}
	    			
	    			// Example: the text "Lab" becomes "lab" and matches a room "Lab B",
	    			// lower-cased to "lab b".
	    			String searchText = text.toString().toLowerCase();
	    			hasMatch = EventUtils.isNotBlank(field) &&
							   field.contains(searchText);
	    			
					if (hasMatch) {
						searchedPresentations.add(data);
						// Stopping at the first matching field keeps each row from being added
						// more than once.
						break;
					}
				}
	    	}
	    	
	    	return searchedPresentations;
		}
		
		return dataToFilter;
	}
}
