/*
 * Subclasses configure each item in their constructors through the protected setters for action,
 * header flag and children, while the hidden flag can also be set from outside. performAction then
 * passes the fragment's activity to the action and refreshes the fragment's menu.
 */
package com.velnevio.mydefaultpname.browsemenu;

import java.util.List;

import com.velnevio.mydefaultpname.navigation.ActivityCallback;
import com.velnevio.mydefaultpname.navigation.NavigationFragment;

/**
 * A navigation menu node: header nodes group children and perform no action, while leaf nodes run
 * their callback when picked.
 */
public class BrowseMenuItem {
	private ActivityCallback action = null;
	private String label = null;
	private boolean header = false;
	/**
	 * Left uninitialised, so every item starts visible; only setHidden changes it.
	 */
	private boolean hidden;
	private List<BrowseMenuItem> children = null;

	public BrowseMenuItem(String label) {
		this.label = label;
	}
	
	public String getLabel() {
		return label;
	}
	
	/**
	 * Null unless a subclass calls setChildren, so leaf items return null rather than an empty
	 * list.
	 */
	public List<BrowseMenuItem> getChildren() {
		return children;
	}
	
	public boolean isHeader() {
		return header;
	}
	
	public boolean isHidden() {
		return hidden;
	}

	/**
	 * Header and hidden items do nothing; any other item needs an action set, or the call fails on
	 * a null action.
	 */
	public void performAction(NavigationFragment navigationFragment) {
		if (!header && !hidden) {
			action.onReady(navigationFragment.getActivity());
			// Refreshes the menu after the action so the change is shown.
			navigationFragment.refreshMenu();
		}
	}
	
	protected void setHeader(boolean header) {
		this.header = header;
	}
	
	public void setHidden(boolean hidden) {
		this.hidden = hidden;
	}
	
	protected void setAction(ActivityCallback action) {
		this.action = action;
	}
	
	protected void setChildren(List<BrowseMenuItem> children) {
		this.children = children;
	}
}
