/*
 * Immutable holder of the int code of the changed data type, fixed at construction.
 */
package com.velnevio.mydefaultpname.events;

/**
 * Posted when stored data of one type has changed, so that the screens showing it reload.
 */
public class DataChangedEvent {

	private final int type;

	public DataChangedEvent(int type) {
		this.type = type;
	}

	public int getType() {
		return type;
	}
}
