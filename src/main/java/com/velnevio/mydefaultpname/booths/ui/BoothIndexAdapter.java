/*
 * Builds a sectioned booth list. The constructor copies the booths and puts each one into a bin.
 * In group mode 2 the key is a booth-number range; in group mode 1 it is the uppercased first
 * character of the sort or display name, and any other mode bins nothing. sortGroups then reorders
 * the bins, and one BoothListAdapter is registered per bin as a section under its key. A "@" bin,
 * if present, is added first with its booths sorted by booth number, then dropped from the map
 * before the other bins are added.
 */
package com.velnevio.mydefaultpname.booths.ui;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.velnevio.mydefaultpname.EventUtils;
import com.velnevio.mydefaultpname.adapters.SectionedAdapter;
import com.velnevio.mydefaultpname.booths.BoothData;
import com.velnevio.mydefaultpname.booths.BoothDao;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.images.ImageLoader;
import com.velnevio.mydefaultpname.utils.SectionKeyComparator;
import com.velnevio.stsevents.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BoothIndexAdapter extends SectionedAdapter {

	protected List<BoothData> booths = null;

	public BoothIndexAdapter(Context context, int rowLayoutId,
			List<BoothData> booths, BoothDao boothDao, int sortMode,
			boolean showBookmarks, ImageLoader imageLoader,
			boolean showBoothLabel, boolean hideLogo, Conference conf,
			int groupMode) {

		// Copied, so later structural changes to the caller's list do not alter this adapter's
		// booths.
		this.booths = new ArrayList<BoothData>(booths);
		sectionNames = new ArrayAdapter<String>(context,
				R.layout.list_header_dark);

		/*
		 * sort booths into sections
		 */
		if (groupMode == 2) { // booth numbers
			/*
			 * run through the exhibitors, splitting into bins of 100 or 10
			 */

			/*
			 * use last one to determine if we need to go 10 or 100 - gets
			 * sorted elsewhere so okay here
			 */
			boolean small = false;
			// Bin width comes from the last booth only: last number "87" gives divisor 10, while
			// "120", "87A" (which fails to parse) or a blank number keep 100.
			if (this.booths.size() > 0) {
				BoothData lastone = this.booths.get(this.booths.size() - 1);

				if (EventUtils.isNotBlank(lastone.getCompanyBoothNumber())) {
					try {
						if (Integer.parseInt(lastone.getCompanyBoothNumber()) < 100) {
							small = true;
						}
					} catch (NumberFormatException e) {

					}
				}
			}

			int divisor = 100;
			if (small) {
				divisor = 10;
			}

			for (int i = 0; i < this.booths.size(); i++) {
				
				String cur = this.booths.get(i).getCompanyBoothNumber();
				// Blank booth numbers fall into bin "0".
				String binString = "0";
				if (EventUtils.isNotBlank(cur)) {
					// find() starts at index 0 and the pattern may match zero digits, so only a
					// leading run of digits counts. With divisor 100, "245A" gives bin 2 and key
					// "200". With divisor 10, "47" gives "40". "A12" matches the empty string and
					// stays in "0".
					Pattern p = Pattern.compile("([0-9]*)");
					Matcher m = p.matcher(cur);
					
					if (m.find()) {
						if (!m.group(1).equals("")) {
							int curNum = Integer.parseInt(m.group(1));
							int bin = curNum / divisor;
							binString = Integer.toString((bin * divisor));
						}
					}
				} 
				
				// Creates the bin's list on first use, otherwise appends; booths keep their
				// incoming order within a bin.
				if (!sectionLists.containsKey(binString)) {
					ArrayList<BoothData> sections = new ArrayList<BoothData>();
					sections.add(this.booths.get(i));
					sectionLists.put(binString, sections);
				} else {
					sectionLists.get(binString).add(this.booths.get(i));
				}
			}
			
		} else if (groupMode == 1) { // alpha
			for (int i = 0; i < this.booths.size(); i++) {
				
				String key = "";
				
				if (EventUtils.isNotBlank(this.booths.get(i).getNameSort())) {
					// Booths with neither a sort name nor a display name keep an empty key.
					key = ""+this.booths.get(i).getNameSort().charAt(0);
				} else if (EventUtils.isNotBlank(this.booths.get(i).getCompanyDisplayName(false))) {
					key = ""+this.booths.get(i).getCompanyDisplayName(false).charAt(0);
				}				
				// Uppercasing merges "a" and "A" into one section; a non-letter first character
				// such as "3" stays its own key.
				key = key.toUpperCase();
				if (!sectionLists.containsKey(key)) {
					ArrayList<BoothData> sections = new ArrayList<BoothData>();
					sections.add(this.booths.get(i));
					sectionLists.put(key, sections);
				} else {
					sectionLists.get(key).add(this.booths.get(i));
				}
			} // end for

		} // end alpha version

		// sort by name
		sortGroups();

		if (sectionLists.containsKey("@")) {
			
			List<BoothData> atGroup = sectionLists.get("@");
			// Only the "@" bin is sorted here; the other bins keep the order they arrived in.
			Collections.sort(atGroup, new BoothNumberComparator());
			addSection(
					"@",
					new BoothListAdapter(context, rowLayoutId, atGroup,
					boothDao, sortMode, showBookmarks, imageLoader, showBoothLabel, hideLogo, conf));
			// Removed so the loop below does not add a second "@" section.
			sectionLists.remove("@");
		} 
		
		// Adds each remaining bin, in the order sortGroups left them, as one BoothListAdapter
		// sharing the same row layout and settings.
		for (String s : sectionLists.keySet()) {
			addSection(
					s,
					new BoothListAdapter(context, rowLayoutId, sectionLists
							.get(s), boothDao, sortMode, showBookmarks, imageLoader, showBoothLabel, hideLogo, conf));
		}

	
		
		ArrayList<BoothData> emptySections = new ArrayList<BoothData>(booths);
		
	}

	/**
	 * Re-orders the section keys using SectionKeyComparator.
	 */
	private void sortGroups() {
		// process to real order
		TreeMap<String, List> sorted = new TreeMap<String, List>(
				sectionLists);
		// The natural-order copy is re-sorted by SectionKeyComparator, and sectionLists is cleared
		// and refilled from it so it receives the keys in that comparator's order.
		TreeMap<String, List> sorted2 = new TreeMap<String, List>(new SectionKeyComparator() {});
		sorted2.putAll(sorted);
		sectionLists.clear();
		sectionLists.putAll(sorted2);

	}
	
	
	
	/**
	 * Compares booth numbers as text ignoring case, so "10" sorts before "9" and "a5" equals "A5";
	 * both arguments must be BoothData with non-null numbers.
	 */
	public class BoothNumberComparator implements Comparator<Object> {

		@Override
		public int compare(Object arg0, Object arg1) {
			BoothData a = (BoothData) arg0;
			BoothData b = (BoothData) arg1;
			return a.getCompanyBoothNumber().compareToIgnoreCase(b.getCompanyBoothNumber());
		}
		
	}
	
}
