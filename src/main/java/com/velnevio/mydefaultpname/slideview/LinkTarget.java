/*
 * Value holder for a labeled span from start to end, tied to a slot number; only the label can
 * change after construction.
 */
package com.velnevio.mydefaultpname.slideview;

public class LinkTarget {
	private String label = null;
	private int slot = -1;
	private int start, end;
	
	/**
	 * Arguments run start, label, end, slot, which is not the field order.
	 */
	public LinkTarget(int start, String label, int end, int slot) {
		super();
		this.start = start;
		this.label = label;
		this.end = end;
		this.slot = slot;
	}
	
	public int getSlot() {
		return slot;
	}
	public int getStart() {
		return start;
	}
	public int getEnd() {
		return end;
	}
	public String getLabel() {
		return label;
	}
	public void setLabel(String label) {
		this.label = label;
	}
	
}
