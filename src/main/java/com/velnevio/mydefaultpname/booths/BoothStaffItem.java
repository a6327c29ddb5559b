/*
 * Shows a booth staff member as a list row that cannot be bookmarked, titled with the person's
 * name and using the photo location as the icon.
 */
package com.velnevio.mydefaultpname.booths;

import android.view.View;

import com.velnevio.mydefaultpname.booths.staff.BoothStaffData;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.listable.ListableItem;
import com.velnevio.mydefaultpname.DefaultValues;

public class BoothStaffItem extends ListableItem {
	
	private BoothStaffData staff = null;

	public BoothStaffItem(BoothStaffData boothStaff, Conference conf, int flags) {
		super(conf, flags);
		staff = boothStaff;
	}

	@Override
	public boolean isSpeakerRow() {
		return true;
	}

	@Override
	public boolean isBookmarkable() {
		return false;
	}

	@Override
	public String getIconUrl() {
		return staff.getPhotoLocation();
	}

	@Override
	public int getIconVisibility() {
		// INVISIBLE keeps the icon's space, but only when flag 33554432 is set and a photo
		// location exists. Every other case gives GONE.
		if (hasFlag(33554432) && DefaultValues.isNotBlank(staff.getPhotoLocation())) {
			return View.INVISIBLE;
		} else {
			return View.GONE;
		}		
	}

	@Override
	public String getTitle2() {
		// Last "Lee" and first "Ann" give "Lee, Ann". If either part is empty, the two are joined
		// with no comma, for example "Lee".
		if (staff.getLastName().equals("") || staff.getFirstName().equals("")) {
			return staff.getLastName() + staff.getFirstName();
		} else {
			return staff.getLastName() + ", " + staff.getFirstName();
		}
	}

	@Override
	public boolean hasIcon() {
		return true;
	}
	
	@Override
	public boolean isSession() {
		return false;
	}
	
}
