/*
 * Builds an AppInfoListItem for a list from each given item, casting it to AppInfo.
 */
package com.velnevio.mydefaultpname.apps;

import com.velnevio.mydefaultpname.listable.ConferenceItemFactory;
import com.velnevio.mydefaultpname.listable.ListableItem;

public class AppInfoListItemFactory extends ConferenceItemFactory {
	public AppInfoListItemFactory(int layoutId) {
		super(null, layoutId);
	}

	@Override
	public ListableItem create(Object item) {
		// Any item that is not an AppInfo throws ClassCastException here.
		return new AppInfoListItem((AppInfo) item, layoutId);
	}
}
