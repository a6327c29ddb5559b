/*
 * Groups app users into sections keyed by the upper-cased first letter of the last name, using "@"
 * when the last name is empty. Each section gets its own AppUserSearchAdapter over that section's
 * sublist. That adapter is added under the letter key, and section headers use the
 * list_header_dark layout.
 */
package com.velnevio.mydefaultpname.appusers;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.velnevio.mydefaultpname.adapters.SectionedAdapter;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.images.ImageLoader;
import com.velnevio.mydefaultpname.images.ImageLoaderFactory;
import com.velnevio.mydefaultpname.images.ImageOptions;
import com.velnevio.stsevents.R;

import java.util.ArrayList;
import java.util.List;

// The section adapter
public class AppUserSectionAdapter extends SectionedAdapter {

		protected List<AppUser> users = null;
		/**
		 * One loader is shared by every section's adapter.
		 */
		ImageLoader imageLoader = ImageLoaderFactory.forType(0);
		
		public AppUserSectionAdapter(Context context,  List appUsers, ImageOptions imageOptions, Conference conf){
			
			//Datasource
			this.users= new ArrayList<AppUser>(appUsers);
			
			// Create the section header adapter
			this.sectionNames = new ArrayAdapter<String>(
					context,
					R.layout.list_header_dark
				);
			
			//Create sections and an array list
			for (int i = 0; i < users.size(); i++) {
	
				String sl = "";
				// For example, "ruiz" becomes "R" and an empty last name becomes "@". Users keep
				// their order within a section.
				if(users.get(i).getLastName().length()>=1){
					sl = users.get(i).getLastName().substring(0, 1)
							.toUpperCase().toUpperCase();
				} else {
					sl = "@";
				}				
	
				// The first user seen for a letter creates that letter's list, and later users
				// append to it.
				if (!this.sectionLists.containsKey(sl)) {
					ArrayList<AppUser> temp = new ArrayList<AppUser>();
					temp.add(users.get(i));
					this.sectionLists.put(sl, temp);
				} else {
					this.sectionLists.get(sl).add(users.get(i));
				}
			}
			
			//Add each section to the adapter
			for (String thing : this.sectionLists.keySet()) {
				// Sections are added in the order that sectionLists.keySet() yields.
				this.addSection(thing, new AppUserSearchAdapter(context, R.layout.booth_search_list, this.sectionLists.get(thing), imageLoader, imageOptions, conf));
			}
			
			ArrayList<AppUser> list = new ArrayList<AppUser>(users);
			
		}
	
}
