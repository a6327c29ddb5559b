package com.velnevio.mydefaultpname.apps;

import com.velnevio.mydefaultpname.listable.ListableItem;

/**
 * Adapts an AppInfo for the shared list UI, showing the album cover, event date and name.
 */
public class AppInfoListItem extends ListableItem {

	private AppInfo appInfo = null;

	public AppInfoListItem(AppInfo appInfo, int layoutId) {
		super(layoutId);
		this.appInfo = appInfo;
	}

	@Override
	public String getIconUrl() {
		return appInfo.getEventAlbumCover();
	}
	
	@Override
	public String getSubhead() {
		return appInfo.getEventDate();
	}

	@Override
	public String getTitle2() {
		// The title is HTML markup for bold text. The event name is inserted without escaping, and
		// a null name appears as "null".
		return new StringBuilder()
			.append("<b>")
			.append(appInfo.getEventName())
			.append("</b>")
			.toString();
	}
}
