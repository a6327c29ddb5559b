package com.velnevio.mydefaultpname.booths.ui;

/**
 * When this event is posted, the category list for the selected category is shown.
 *
 */
public class CategorySelectedEvent {
	
	/**
	 * May be null; the activity passes it on to the category list unchanged.
	 */
	private String categoryId = null;
	
	public CategorySelectedEvent(String categoryId) {
		this.categoryId = categoryId;
	}
	
	public String getCategoryId() {
		return categoryId;
	}

}
