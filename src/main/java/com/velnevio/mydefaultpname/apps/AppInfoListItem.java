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
		// The plain event name; the list adapter (ViewUtils.formatPronouns) shows it bold. A null
		// name appears as "null".
		return String.valueOf(appInfo.getEventName());
	}
}
