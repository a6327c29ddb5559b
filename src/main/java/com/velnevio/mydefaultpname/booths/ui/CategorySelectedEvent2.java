package com.velnevio.mydefaultpname.booths.ui;

/**
 * Bus event carrying a chosen category name.
 */
public class CategorySelectedEvent2 {
	private String category = null;
	
	public CategorySelectedEvent2(String category) { 
		this.category = category; 
	}
	
	public String getCategory() { 
		return this.category; 
	}
}
