package com.velnevio.mydefaultpname.adapters;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.velnevio.stsevents.R;

import java.text.Normalizer;
import java.util.ArrayList;
import java.util.List;

/**
 * Groups names into sections by their uppercased first character after NFD normalization.
 */
public class LetterSectionAdapter extends SectionedAdapter {
	
	List<String> normalizedNames;
	
	public LetterSectionAdapter(Context context, int layoutResource, List<String> names) {
		
		List<String> d = new ArrayList<String>();
	    for (String s : names) {
	    	// Normalize the name to degrade non-ASCII characters with accents
	    	String n = Normalizer.normalize(s, Normalizer.Form.NFD);
	    	d.add(n);
	    }
		
		this.normalizedNames = d;
		
		this.sectionNames = new ArrayAdapter<String>(context, R.layout.list_header_dark);
		
		String firstLetter = "";
		
		for (int i = 0; i < this.normalizedNames.size(); i++ ) {
			
			// A null or empty name keeps the previous name's letter and goes into that section; if
			// it comes first it is skipped.
			if (normalizedNames.get(i) != null && !normalizedNames.get(i).isEmpty()) {
				// Get the first letter
				firstLetter = "" + normalizedNames.get(i).charAt(0);
				
				// Get the uppercase letter
				firstLetter = firstLetter.toUpperCase();
			}

			if (!firstLetter.isEmpty()) {				
				// Create the section list if it doesn't already exist
				if (!sectionLists.containsKey(firstLetter)) {
					List<String> j = new ArrayList<String>();
					
					// Add first item
					j.add(this.normalizedNames.get(i));
					sectionLists.put(firstLetter, j);
				} else {
					// Append the item to the list
					sectionLists.get(firstLetter).add(this.normalizedNames.get(i));
				}
			}
			
		}
		
		for (String item : sectionLists.keySet()) {			
			addSection(item, new HtmlListAdapter(context, layoutResource, sectionLists.get(item)));
		}
	}
}
