/*
 * Builds a sectioned list from rows: each row's upper-cased header picks its section, rows whose
 * header does not start with A to Z share the "@" section, and rows with an empty header are left
 * out. The inherited sectionLists map keeps sections in order of first appearance, and addSection
 * then registers each section, in that order, with its own ListableAdapter.
 */
package com.velnevio.mydefaultpname.adapters;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.velnevio.mydefaultpname.images.ImageOptions;
import com.velnevio.mydefaultpname.listable.ListableRow;
import com.velnevio.stsevents.R;

import java.util.ArrayList;
import java.util.List;

public class GroupedListableAdapter extends SectionedAdapter {
	
	List<ListableRow> listables = null;
	
	public GroupedListableAdapter(
			Context context,
			int resource,
			List listables,
			int headerFormat,
			int displayMode, ImageOptions imageOptions) {
		
		this.listables = listables;
		
		// Must exist before addSection runs, since each section name is added to it and the header
		// rows are drawn from it.
		sectionNames = new ArrayAdapter<String>(context, R.layout.list_header_dark);
		
		// Group the listables into sections keyed by their upper-cased header.
		
		for(int i = 0; i < this.listables.size(); i++) {
			
			String header = this.listables.get(i).getHeader(headerFormat).toUpperCase();
            if(header != null && header.length() > 0) {
            	
            	// Group all entries whose header doesn't start with A-Z under '@'
            	if(header.charAt(0) > 'Z' || header.charAt(0) < 'A') {
            		// For example, a header of "3D PRINTING" or "ÉTUDE" falls outside A to Z and
            		// goes to "@".
            		header = "@";
            	}
            	
    			if(!sectionLists.containsKey(header)) {
    				ArrayList l = new ArrayList();
    				l.add(this.listables.get(i));
                    sectionLists.put(header, l);
                } else {
                	sectionLists.get(header).add(this.listables.get(i));
                }
            }
		}
		
		for(String key:sectionLists.keySet())  
		{  
		   addSection(key, new ListableAdapter(context, resource,
            sectionLists.get(key), displayMode,
            imageOptions));
		}  
		
	}

}
