/*
 * Connects WhoDetailsActivity to the Bookmarkable interface. Toggling and reading the bookmark go
 * through the activity's who query, and the locked and favorite-disabled checks always return
 * false.
 */
package com.velnevio.mydefaultpname.whoswho.ui;

import com.velnevio.mydefaultpname.favorites.Bookmarkable;

class WhoDetailsCallbacks implements Bookmarkable {
	final WhoDetailsActivity activity;

	WhoDetailsCallbacks(WhoDetailsActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void toggle() {
		activity.getWhoQuery().toggleBookmark();
	}
	
	@Override
	public boolean isBookmarked() {
		return activity.getWhoQuery().isBookmarked();
	}

	@Override
	public boolean isLocked() {
		return false;
	}

	@Override
	public boolean isFavoriteDisabled() {
		return false;
	}
}
