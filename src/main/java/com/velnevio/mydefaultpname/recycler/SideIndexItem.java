/*
 * An immutable pair: both fields are final and set only by the constructor, and getTitle returns
 * the same label as getLabel, so callers may use either name.
 */
package com.velnevio.mydefaultpname.recycler;

/**
 * One entry of a list's side index: the label shown (usually a first letter) and the position of
 * the first list item under it.
 */
public class SideIndexItem {

	private final String label;
	private final int position;

	public SideIndexItem(String label, int position) {
		this.label = label;
		this.position = position;
	}

	public String getLabel() {
		return label;
	}

	public String getTitle() {
		return label;
	}

	public int getPosition() {
		return position;
	}
}
