/*
 * Turns each object passed to create into a WhoListItem for list display. It casts the object to
 * WhoData, so any other type throws ClassCastException.
 */
package com.velnevio.mydefaultpname.whoswho;

import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.listable.ConferenceItemFactory;
import com.velnevio.mydefaultpname.listable.ListableItem;

public class WhoListFactory extends ConferenceItemFactory {

	public WhoListFactory(Conference conference, int layoutId) {
		super(conference, layoutId);
	}

	@Override
	public ListableItem create(Object object) {
		WhoData data = (WhoData) object;
		return new WhoListItem(data, conference, layoutId);
	}
}
