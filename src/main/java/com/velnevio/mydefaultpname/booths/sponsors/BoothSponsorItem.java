/*
 * Adapts a sponsor BoothData into a ListableItem row: the second title is the company display
 * name, the section header is the sponsor level label and the icon comes from the booth's bitmap
 * URL.
 */
package com.velnevio.mydefaultpname.booths.sponsors;

import android.view.View;

import com.velnevio.mydefaultpname.booths.BoothData;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.listable.ListableItem;

public class BoothSponsorItem extends ListableItem {

	private BoothData booth = null;
	
	public BoothSponsorItem(BoothData booth, Conference conference, int flags) {
		super(conference,flags);
		this.booth = booth;
	}
	
	@Override
	public boolean hasIcon() {
		return booth.hasLogo() && !hasFlag(67108864);
	}
	
	@Override
	public String getTitle2() {
		return booth.getCompanyDisplayName(false);
	}

	@Override
    public String getSectionHeader() {
	    return booth.getSponsorLevelLabel();
    }
	
	@Override
	public String getIconUrl() {
		return booth.getBitmapURL();
	}
	
	@Override
	public int getIconVisibility() {
		// Flag 67108864 removes the icon slot. Otherwise a booth without a logo keeps the icon's
		// space as INVISIBLE.
		if(hasFlag(67108864)) {
			return View.GONE;
		} else {
			return booth.hasLogo()?View.VISIBLE:View.INVISIBLE;
		}
	}
	
}
