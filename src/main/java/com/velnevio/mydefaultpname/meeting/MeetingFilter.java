/*
 * Filters meetings by a case-insensitive substring match against title, notes and location,
 * keeping a meeting when any of the three contains the term. An empty filter returns the same list
 * instance unfiltered.
 */
package com.velnevio.mydefaultpname.meeting;

import com.velnevio.mydefaultpname.EventUtils;
import com.velnevio.mydefaultpname.base.ListFilter;

import java.util.ArrayList;
import java.util.List;

public class MeetingFilter implements ListFilter<MeetingData>
{

	@Override
	public List<MeetingData> filter(List<MeetingData> list, CharSequence filter) {
		if (EventUtils.isNotEmpty(filter)) {
			List<MeetingData> newArray = new ArrayList<MeetingData>(list.size());

			for (int i = 0; i < list.size(); i++) {
				MeetingData data = list.get(i);
				MeetingData lData = list.get(i);
				String[] searchData = new String[3];
				
				searchData[0] = lData.getTitle();
				searchData[1] = lData.getNotes();
				searchData[2] = lData.getLocation();
				
				boolean found = false;
				
				for (int j = 0; j < searchData.length; j++) {
					// Null fields become empty and are skipped. For example, the term "room"
					// matches a location "Room 4" even when title and notes are null.
					String value = searchData[j] == null ? "" : searchData[j].toLowerCase();
					CharSequence term = filter.toString().toLowerCase();
					if (EventUtils.isNotEmpty(value) && value.contains(term)) {
						found = true;
						break;
					}
				}
				
				if (found) {
					newArray.add(data);
				}
			}
			
			return newArray;
		} else {
			return list;
		}
	}
	
}
