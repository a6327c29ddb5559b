/*
 * Item state the bookmark click listener reads before toggling a favorite.
 */
package com.velnevio.mydefaultpname.favorites;

public interface Bookmarkable {

	public boolean isFavoriteDisabled();
	
	public boolean isBookmarked();
	
	public boolean isLocked();
	
	public void toggle();
	
}
