/*
 * Adapts one WhoData row to the ListableItem display contract. It builds the title as "last,
 * first", takes the section header from the first letter of the last name and builds the icon URL
 * from the photo name. Bookmark state is read from the row and toggled through WhoBookmarker.
 */
package com.velnevio.mydefaultpname.whoswho;

import android.view.View;

import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.DefaultValues;
import com.velnevio.mydefaultpname.listable.ListableItem;

public class WhoListItem extends ListableItem {

	private WhoData whoData = null;
	
	public WhoListItem(WhoData whoData, Conference conference, int layoutId) {
		super(conference, layoutId);
		this.whoData = whoData;
	}
	
	@Override
	public void onBookmarkToggled() {
		// A new WhoBookmarker is made for each toggle. It sets the flag on this same WhoData
		// instance that isBookmarked reads from.
		WhoBookmarker whoBookmarker = new WhoBookmarker(whoData, conference);
		whoBookmarker.toggleBookmark();
	}
	
	@Override
	public String getSectionHeader() {
		if (DefaultValues.hasValue(whoData.getWhoLN())) {
			// Example: "smith" gives the header "S". A missing last name gives null.
			return whoData.getWhoLN().substring(0, 1).toUpperCase();
		} else {
			return null;
		}
	}

	@Override
	public String getIconUrl() {
		return "http://www.eventphotos.example/Uploads/photos/" + whoData.getWhoPhoto();
	}

	@Override
	public boolean hasIcon() {
		return DefaultValues.hasValue(whoData.getWhoPhoto());
	}

	@Override
	public String getTitle2() {
		return whoData.getWhoLN() + ", " + whoData.getWhoFN();
	}

	@Override
	public boolean isBookmarked() {
		return whoData.isBookmarked();
	}
	
	@Override
	public boolean isBookmarkable() {
	    return true;
	}
	
	@Override
	public int getIconVisibility() {
	    // The icon space is kept (INVISIBLE) only when this flag is set. Otherwise it is taken out
	    // of the layout (GONE).
	    if (this.hasFlag(33554432)) {
	        return View.INVISIBLE;
	    } else {
	        return View.GONE;
	    }
	}
}
