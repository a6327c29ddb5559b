/*
 * Splits a presentation list into titled sections and registers one PresentationListAdapter per
 * section through the inherited section machinery. The sectionSortingType chooses the heading: 1
 * groups by date plus time range, 2 by first letter of the title, 3 by time range alone and 4 by
 * date and start time. Each branch fills the inherited sectionLists map, keyed by heading text,
 * with one PresentationList per key. It then walks the keys and calls addSection with a child
 * adapter built from the same display options. Any other type creates no header adapter and adds
 * no sections.
 */
package com.velnevio.mydefaultpname.adapters;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.config.ConfigInfo;
import com.velnevio.mydefaultpname.images.ImageLoader;
import com.velnevio.mydefaultpname.images.ImageOptions;
import com.velnevio.mydefaultpname.presentations.FormattedTitleSource;
import com.velnevio.mydefaultpname.presentations.Presentation;
import com.velnevio.mydefaultpname.presentations.PresentationDao;
import com.velnevio.mydefaultpname.presentations.PresentationList;
import com.velnevio.mydefaultpname.sessions.TemplateTitleFormatter;
import com.velnevio.stsevents.R;

import com.velnevio.mydefaultpname.utils.ImageBinder;

public class PresentationGroupAdapter extends SectionedAdapter {
	/**
	 * One set of image options is built once for the class and handed to every child adapter
	 * created here.
	 */
	protected static ImageOptions imageOptions = ImageBinder.createImageOptions(true, true, true);
	public PresentationGroupAdapter(Context context, PresentationList list, PresentationDao listener, ImageLoader imageLoader, boolean showBookmarks, boolean showThumbnails, int sectionSortingType, boolean selectable, boolean details, FormattedTitleSource callback, Conference conference, TemplateTitleFormatter sessionFormatter) {
		if (sectionSortingType == 1) {
			sectionNames = new ArrayAdapter<String>(context, R.layout.list_header_dark);
			
			for (int i=0; i <list.size(); i++) {
				String section = "";
				// On-demand items have no time slot, so their heading is the date alone. Other
				// items get the date, the start and the end, so a start of 9:00 and an end of
				// 10:00 gives "DATE, 9:00 - 10:00".
				if (list.get(i).isOnDemand()) {
					section = list.get(i).getDateNoYear();
				} else {
					section = list.get(i).getDateNoYear() + ", " + list.get(i).getStartTime() + " - " + list.get(i).getEndTime();
				}
				
				// The first item with a given heading creates that section's list. Later items
				// with the same heading are appended, so items keep their input order within a
				// section.
				if(!sectionLists.containsKey(section)) {
					PresentationList src = new PresentationList(conference);
					src.add(list.get(i));
					sectionLists.put(section, src);					
				} else {

					sectionLists.get(section).add(list.get(i));
				}
			}
			
			for (String item : sectionLists.keySet()) {			
				// The cast holds because every value this branch put into sectionLists is a
				// PresentationList.
				addSection(item, new PresentationListAdapter(context, R.layout.presentation_search_list, (PresentationList) sectionLists.get(item), listener, imageLoader, showBookmarks, showThumbnails, selectable, details, callback, conference, imageOptions, sessionFormatter));
			}
		} else if (sectionSortingType == 4) {
			sectionNames = new ArrayAdapter<String>(context, R.layout.list_header_dark);
			
			for (int i=0; i<list.size(); i++) {
				String section = list.get(i).getDateNoYear()+", "+list.get(i).getStartTime();
				// The end time is added only under the day, start, end, number-title ordering from
				// config. Otherwise, items that share a date and start time share one section even
				// if they end at different times.
				if (EventScribeApplication.getConfigInfo().getByDaySorting().equals(ConfigInfo.PRES_ORDERING_DAY_ST_ET_NUMTITLE)) {
					section += " - "+list.get(i).getEndTime();
				}
				
				if(!sectionLists.containsKey(section)) {
					PresentationList src = new PresentationList(conference);
					src.add(list.get(i));
					sectionLists.put(section, src);					
				} else {

					sectionLists.get(section).add(list.get(i));
				}
			}
			
			for (String item : sectionLists.keySet()) {			
				addSection(item, new PresentationListAdapter(context, R.layout.presentation_search_list, (PresentationList) sectionLists.get(item), listener, imageLoader, showBookmarks, showThumbnails, selectable, details, callback, conference, imageOptions, sessionFormatter));
			}
		} else if (sectionSortingType == 2) {
			sectionNames = new ArrayAdapter<String>(context, R.layout.list_header_dark);
			
			for (int i=0; i<list.size(); i++) {
				Presentation p = list.get(i);
				
				String section;
				// The heading is the first character of the sorting title, uppercased, with a
				// fallback to the real title and then to a single space. For example, a sorting
				// title of "apple" goes under "A", and items with both titles blank share the " "
				// section.
				if (!p.getTitleSorting().trim().equals("")) {
					section = list.get(i).getTitleSorting().substring(0,1).toUpperCase();
				} else {
					if (!p.getTitle().trim().equals("")) {
						section = list.get(i).getTitle().substring(0,1).toUpperCase();
					} else {
						section = " ";
					}
						
				}
				
				if(!sectionLists.containsKey(section)) {
					PresentationList src = new PresentationList(conference);
					src.add(list.get(i));
					sectionLists.put(section, src);					
				} else {
					sectionLists.get(section).add(list.get(i));
				}
			}
			
			for (String item : sectionLists.keySet()) {			
				addSection(item, new PresentationListAdapter(context, R.layout.presentation_search_list, (PresentationList) sectionLists.get(item), listener, imageLoader, showBookmarks, showThumbnails, selectable, details, callback, conference, imageOptions, sessionFormatter));
			}
		} else if (sectionSortingType == 3) {
			sectionNames = new ArrayAdapter<String>(context, R.layout.list_header_dark);
			
			for (int i=0; i<list.size(); i++) {
				// The key has no date, so items in the same time slot on different days merge into
				// one section.
				String section = String.format("%s - %s", list.get(i).getStartTime(), list.get(i).getEndTime());
				
				if(!sectionLists.containsKey(section)) {
					PresentationList src = new PresentationList(conference);
					src.add(list.get(i));
					sectionLists.put(section, src);					
				} else {
					sectionLists.get(section).add(list.get(i));
				}
			}
			
			for (String item : sectionLists.keySet()) {			
				addSection(item, new PresentationListAdapter(context, R.layout.presentation_search_list, (PresentationList) sectionLists.get(item), listener, imageLoader, showBookmarks, showThumbnails, selectable, details, callback, conference, imageOptions, sessionFormatter));
			}		}
	}
}
