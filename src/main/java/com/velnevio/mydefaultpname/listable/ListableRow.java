package com.velnevio.mydefaultpname.listable;

/**
 * Row contract where most values are looked up by list position rather than stored in the row.
 */
public interface ListableRow {
	
	String getTitle(int position);
	
	String getSubhead(int position);
	
	//Icon of the listable row
	String getIconURL();
	

	int getIconVisibility();
	
	String getTimestamp();
	
	String getFilesize();
	
	//Checks if the subhead needs to be filled
	boolean hasSubhead(int position);

	//Checks if the icon needs to be filled
	boolean hasIcon();
	
	//Checks if the timestamp needs to be filled
	boolean hasTimestamp();
	
	//Checks if the filesize needs to be filled
	boolean hasFilesize();
	
	//Return false if not clickable
	boolean isClickable();
	
	//return true if can be bookmarked
	boolean hasBookmark();
	
	//return true if bookmarked
	boolean isBookmarked();
	
	//toggle the bookmark
	void toggleBookmark(boolean isCheckedIn);
	
	String getHeader(int position);

	boolean continuable();
}
