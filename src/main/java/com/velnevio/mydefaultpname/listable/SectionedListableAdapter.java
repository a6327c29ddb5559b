/*
 * Groups a list into named sections for a SectionedAdapter: each element is turned into a
 * ListableItem to read its section header, elements are collected per header, and each group gets
 * its own ESListableAdapter added as a section. Both constructors lead into populate, the shorter
 * one using the dark header layout.
 */
package com.velnevio.mydefaultpname.listable;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.velnevio.mydefaultpname.adapters.SectionedAdapter;
import com.velnevio.mydefaultpname.images.ImageLoader;
import com.velnevio.mydefaultpname.images.ImageOptions;
import com.velnevio.stsevents.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class SectionedListableAdapter<T> extends SectionedAdapter {

	public SectionedListableAdapter(Context context, int detailLayoutId,
      List<T> rowlist, ItemFactory<T> factory,
      ImageLoader imageLoader, ImageOptions imageOptions) {
		super();
		populate(context, R.layout.list_header_dark, detailLayoutId, rowlist, factory, imageLoader, imageOptions);
		
	}

	public SectionedListableAdapter(Context context, int headerLayoutId,
			int detailLayoutId, List<T> rowlist, ItemFactory<T> factory,
      ImageLoader imageLoader, ImageOptions imageOptions) {
		super();
		populate(context, headerLayoutId, detailLayoutId, rowlist, factory, imageLoader, imageOptions);
	}
	
	private void populate(
	    Context context,
      int headerLayoutId,
      int detailLayoutId,
      List<T> rowlist,
      ItemFactory<T> factory,
      ImageLoader imageLoader,
      ImageOptions imageOptions
  ) {
		// The header adapter is created empty with the chosen header layout.
		sectionNames = new ArrayAdapter<String>(context, headerLayoutId);
        String section;
        
        for(int i=0; i<rowlist.size(); i++) {
        	section = factory.create(rowlist.get(i)).getSectionHeader();
        	
        	// Elements whose header is null or empty belong to no section and are left out
        	// entirely; inside a section, elements keep their order from rowlist.
        	if (section != null && section.length() > 0) {
	        	if (!sectionLists.containsKey(section)) {
		        	List<T> list = new ArrayList<T>();
		        	list.add(rowlist.get(i));
		        	sectionLists.put(section, list);
	        	} else {
	        		sectionLists.get(section).add(rowlist.get(i));
	        	}
        	}
        }

        // Sections are added in the key set's iteration order, which depends on the map type of
        // the inherited sectionLists.
        Set<String> set = sectionLists.keySet();
        Iterator<String> it = set.iterator();
        while(it.hasNext()){
        	String temp = it.next();
        	// Each section adapter gets the same factory, so items are created again on every
        	// getView call.
        	addSection(temp, new ESListableAdapter<T>(context, detailLayoutId, sectionLists.get(temp), factory, imageLoader, imageOptions));
        }
        
	}

}
