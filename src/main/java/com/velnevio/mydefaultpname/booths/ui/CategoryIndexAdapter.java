/*
 * Groups category names into sections keyed by their uppercased first character, with any first
 * character outside A–Z under "@". It adds one CategoryRowAdapter per key, in sectionLists
 * iteration order, without the reordering BoothIndexAdapter applies.
 */
package com.velnevio.mydefaultpname.booths.ui;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.velnevio.mydefaultpname.adapters.SectionedAdapter;
import com.velnevio.stsevents.R;

import java.util.ArrayList;
import java.util.List;

public class CategoryIndexAdapter extends SectionedAdapter {

	List<String> categories;
	
	public CategoryIndexAdapter(Context context, int rowLayout,
			List<String> categories, boolean showFindButton) {
	
		this.categories = categories;
		
		sectionNames = new ArrayAdapter<String>(context, R.layout.list_header_dark);
		
		// sort into sections
		for (int i = 0; i < categories.size(); i++) {
			// Each category needs at least one character, since charAt(0) is read.
			String key  = (""+categories.get(i).charAt(0)).toUpperCase();
		
			/*
			 *  put everything that's not in A-Z into its own category
			 */
			if (key.charAt(0) > 'Z' || key.charAt(0) < 'A') {
				// E.g. "3D Printing" and "élan" both go to "@": '3' is below 'A' and 'É' is above
				// 'Z'.
				key = "@";
			}
			
			if (!sectionLists.containsKey(key)) {
				ArrayList<String> sections = new ArrayList<String>();
				sections.add(categories.get(i));
				sectionLists.put(key, sections);
			} else {
				sectionLists.get(key).add(categories.get(i));
			}
			
		}
		
		// create headers
		for (String s : sectionLists.keySet()) {
			addSection(
					s,
					new CategoryRowAdapter(context, rowLayout, sectionLists
							.get(s), showFindButton));
		}

	
		
	}

}
