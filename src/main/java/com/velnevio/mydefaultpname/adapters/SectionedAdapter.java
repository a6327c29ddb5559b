/*
 * Joins several child adapters into one list, putting a header row before each section's items.
 * getItem, getView and getItemViewType each walk the sections in insertion order, subtracting each
 * section's item count plus one until the position falls inside one. Subclasses must set
 * sectionNames before calling addSection, and should add every section before getSections is first
 * called, because its array is cached on that call.
 */
package com.velnevio.mydefaultpname.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class SectionedAdapter extends BaseAdapter implements SectionIndexer {

    protected HashMap<String, List> sectionLists = new LinkedHashMap<String, List>();
	protected Map<String, Adapter> adapters = new LinkedHashMap<String, Adapter>();
	protected ArrayAdapter<String> sectionNames;
	private String[] sectionArray = null;

	private Map<String, Integer> sectionPositions = new LinkedHashMap<String, Integer>();
	private int nextPosition = 0;
	private int maxTitleLength = 0;
	
	public void addSection(String section, Adapter adapter) {
		this.sectionNames.add(section);
		adapters.put(section, adapter);
		sectionPositions.put(section, nextPosition);
		// Example: a first section of 2 items takes positions 0 to 2, so the next header is at 3.
		nextPosition += adapter.getCount() + 1;
		if(section.length() > maxTitleLength) {
			maxTitleLength = section.length();
		}
	}
	
	public int getMaxTitleLength() {
		return maxTitleLength;
	}
	
	public int getCount() {
		int total = 0;
		
		for (Adapter adapter : adapters.values()) {
			total += adapter.getCount() + 1;
		}
		
		return total;
	}
	
	public Object getItem(int position) {
		for (Object section : this.adapters.keySet()) {
			Adapter adapter = adapters.get(section);
			int size = adapter.getCount() + 1;
			
			if(position == 0) {
				return(section);
			}
			// Position 0 of a section is its header, handled above, so item indexes are shifted
			// down by one.
			if (position < size) {
				return adapter.getItem(position - 1);
			}
			
			position -= size;
		}
		
		return (null);
	}
	
	public long getItemId(int position) {
		return(position);
	}
	
	public int getItemViewType(int position) {
		int type = 1;
		
		for (Object section : this.adapters.keySet()) {
			Adapter adapter = adapters.get(section);
			int size = adapter.getCount() + 1;
			
			if(position == 0) {
				return(0);
			}
			
			if (position < size) {
				// Type 0 is reserved for headers, and each section's types are offset by the type
				// counts of the sections before it; after one ListableAdapter with 2 types, the
				// next section starts at type 3.
				return(type + adapter.getItemViewType(position - 1));
			}
			
			position -= size;
			type += adapter.getViewTypeCount();
		}
		
		return (-1);
	}

	public int getPositionForSection(int section) {
		if (section >= getSections().length) {
			return 0;
		}
		return sectionPositions.get(getSections()[section]);
	}

	public int getSectionForPosition(int position) {
		// Falls back to the first section when the position lies past every section
		int result = 0;
		int s = 0;
		int c = 0;
		for (Object section : this.adapters.keySet()) {
			// Item counts and header rows are summed, matching the positions used by getItem.
			c += adapters.get(section).getCount() + 1;
			if (position < c) {
				result = s;
				break;
			}
			s++;
		}
		return result;
	}

	public Object[] getSections() {
		if (sectionArray == null) {
			sectionArray = sectionPositions.keySet().toArray(new String[0]);
		}
		return sectionArray;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
        int sectionnum=0;

		for (Object section : this.adapters.keySet()) {
			Adapter adapter = adapters.get(section);
			int size = adapter.getCount() + 1;
			
			if(position == 0) {
	            // Header views come from sectionNames by section index, so its names must be in
	            // the same order the sections were added.
	            return(sectionNames.getView(sectionnum, convertView, parent));
			}
			
			if (position < size) {
				return(adapter.getView(position - 1, convertView, parent));
			}
			
			position -= size;
	        sectionnum++;
		}
		
		return (null);
	}
	
	public int getViewTypeCount() {
		int total=1;
		
		for (Adapter adapter : adapters.values()) {
			total += adapter.getViewTypeCount();
		}
		
		return (total);
	}
	
	public boolean isEnabled(int position) {
		// Only header rows, type 0, are disabled; item rows are enabled whatever their own
		// adapter's isEnabled says.
		return (getItemViewType(position) != 0);
	}
}
