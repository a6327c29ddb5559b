/*
 * The subhead is the user's organization. An icon shows only when the item's flag is set and the
 * user has a non-blank photo. The section header is empty, toggling a bookmark does nothing, and
 * the formatted title is null.
 */
package com.velnevio.mydefaultpname.appusers;

import android.view.View;

import com.velnevio.mydefaultpname.DefaultValues;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.listable.ListableItem;

/**
 * Adapts an AppUser to a ListableItem.
 */
public class AppUserListItem extends ListableItem {

	private AppUser user = null;

	public AppUserListItem(AppUser user, Conference conference, int flag) {
		super(conference, flag);
		this.user = user;
	}

	@Override
	public boolean hasSubhead() {
		return DefaultValues.isNotBlank(user.getOrganization());
	}

	@Override
	public String getSubhead() {
		return user.getOrganization();
	}

	@Override
	public boolean hasIcon() {
		// Both the flag and a non-blank photo are needed, and getIconVisibility tests the same
		// pair.
		return hasFlag(33554432) && DefaultValues.isNotBlank(user.getPhoto());
	}

	@Override
	public int getIconVisibility() {
		return hasFlag(33554432) && DefaultValues.isNotBlank(user.getPhoto())
				? View.INVISIBLE
				: View.GONE;		
	}

	@Override
	public String getIconUrl() {
		return user.getPhoto();
	}

	@Override
	public String getSectionHeader() {
		return "";
	}

	@Override
	public void onBookmarkToggled() {}

	@Override
	public CharSequence getFormattedTitle() {
		return null;
	}

	@Override
	public String getTitle2() {
		// Both names present gives "L, F" for last name "L" and first name "F". If either is empty
		// they are joined with no separator, so "L" and "" gives "L".
		if(user.getLastName().equals("") || user.getFirstName().equals("")){
			return user.getLastName()+user.getFirstName();
		}else{
			return user.getLastName()+ ", " +user.getFirstName();
		}
			
	}

}
