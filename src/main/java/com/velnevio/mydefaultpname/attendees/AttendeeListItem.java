/*
 * Adapts one AttendeeData record to the list row contract. The title is the last name then the
 * first name, bookmark state comes from the record's truthy-string flag, and the company is the
 * subhead when the row format carries a flag bit. The section header is the first letter of the
 * last name.
 */
package com.velnevio.mydefaultpname.attendees;

import com.velnevio.mydefaultpname.DefaultValues;
import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.database.AbstractDao;
import com.velnevio.mydefaultpname.listable.ListableItem;

public class AttendeeListItem extends ListableItem {

    private AttendeeData attendee = null;

    public AttendeeListItem(AttendeeData attendee, Conference conference, int format) {
    	super(conference, format);
    	this.attendee = attendee;
    }

	@Override
	public String getTitle2() {
		return attendee.getLastName() + ", " +  attendee.getFirstName();
	}
	
	@Override
	public boolean isBookmarked() {
		return DefaultValues.isTruthyString(attendee.getBookmarked());
	}
	@Override
	public void onBookmarkToggled() {
		// The record is re-read from the database first, so the toggle acts on the stored flag
		// rather than on the copy this row holds. The opposite value is then written back as "0"
		// or "1".
		AbstractDao<AttendeeData, String> dao = new AttendeeCache(EventScribeApplication.getInstance());
		dao.refresh(this.attendee);
		if (this.isBookmarked()) {
			attendee.setBookmarked("0");
		} else {
			attendee.setBookmarked("1");
		}
		dao.update(attendee);
	}

	@Override
	public boolean isBookmarkable() {
		return true;
	}

	@Override
	public boolean hasSubhead() {
		// 1073741824 is 1 << 30, a single bit of the format flags; getSubhead tests the same bit.
		return this.hasFlag(1073741824);
	}

	@Override
	public String getSubhead() {
		if (this.hasFlag(1073741824)) {
			return attendee.getCompany();
		}
		return null;
	}

	@Override
	public String getSectionHeader() {
		// The first character is upper-cased, so "smith" and "Smith" both fall under "S".
		String letter = new StringBuilder().append("").append(this.attendee.getLastName().toUpperCase().charAt(0)).toString();
		return letter;
	}

}
