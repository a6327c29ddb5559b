package com.velnevio.mydefaultpname.interfaces;

import java.util.List;

/**
 * Supplies the items an implementation holds.
 */
public interface ListProvider<T> {

	/**
	 * Implementation should resolve a list of some type
	 */
	public List<T> getItems();
	
}
