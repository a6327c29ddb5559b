/*
 * Names the screens FragmentFactory can be asked to build; each constant carries a string equal to
 * its own identifier, which getName returns.
 */
package com.velnevio.mydefaultpname.actionbar.fragments;

/**
 * Enumeration of all fragment types
 * 
 *
 */
public enum FragmentType {

	EXHIBITOR_MAP ("EXHIBITOR_MAP"),
	EXHIBITOR_LIST ("EXHIBITOR_LIST"),
	CATEGORY_LIST ("CATEGORY_LIST"),
	EXHIBITOR_DISPLAY ("EXHIBITOR_DISPLAY"),
	EXHIBITOR_HUB ("EXHIBITOR_HUB"),
	NAVIGATION_FRAG("NAVIGATION_FRAG");
	
	String name = null;
	
	FragmentType(String name){
		this.name = name;
	}
	
    public String getName(){
		return name;
	}
}
