/*
 * Builds attendee list rows: each input is cast to AttendeeData and wrapped in an
 * AttendeeListItem, with the factory's conference and layout id as the row format.
 */
package com.velnevio.mydefaultpname.attendees;

import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.listable.ConferenceItemFactory;
import com.velnevio.mydefaultpname.listable.ListableItem;

public class AttendeeListItemFactory extends ConferenceItemFactory {

	public AttendeeListItemFactory(Conference conference, int format) {
		super(conference, format);
	}

	@Override
	public ListableItem create(Object input) {
		AttendeeData data = (AttendeeData) input;
		return new AttendeeListItem(data, conference, this.layoutId);
	}

}
