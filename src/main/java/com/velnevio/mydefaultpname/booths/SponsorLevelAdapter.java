/*
 * Shows booths in sections, one for each sponsor level label. It copies the records, groups them
 * by label into sectionLists, and adds one BoothListAdapter per group with the shared display
 * settings. Within a section, booths keep their input order.
 */
package com.velnevio.mydefaultpname.booths;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.velnevio.mydefaultpname.adapters.SectionedAdapter;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.images.ImageLoader;
import com.velnevio.stsevents.R;

import java.util.ArrayList;
import java.util.List;

public class SponsorLevelAdapter extends SectionedAdapter {

	protected List<BoothData> booths = null;

	public SponsorLevelAdapter(Context c, int resourceId,
			List<BoothData> records, BoothDao boothDao, int displayMode,
			boolean showBookmarks, ImageLoader iu, boolean showBoothNumber, boolean noLogo, Conference conference) {
		super();
		
		// Because the list is copied, later changes to the caller's list do not alter the
		// sections.
		booths = new ArrayList<BoothData>(records);
		this.sectionNames = new ArrayAdapter<>(c, R.layout.list_header_dark);

		// Group the booths by sponsor level label.
		for (int s = 0; s < booths.size(); s++) {
			String q = booths.get(s).getSponsorLevelLabel();
			if (!sectionLists.containsKey(q)) {
				ArrayList<BoothData> iVec = new ArrayList<BoothData>();
				iVec.add(booths.get(s));
				sectionLists.put(q, iVec);
			} else {
				sectionLists.get(q).add(booths.get(s));
			}
		}

		// Each section gets its own adapter over that section's list, so row display, bookmark and
		// visited toggles work within each section as they do in the flat list.
		for (String q : sectionLists.keySet()) {
			BoothListAdapter ila = new BoothListAdapter(c, resourceId,
					sectionLists.get(q), boothDao, displayMode, showBookmarks,
					iu, showBoothNumber, noLogo, conference);
			addSection(q, ila);
		}
		
		new ArrayList<BoothData>(booths);
	}
	
}
