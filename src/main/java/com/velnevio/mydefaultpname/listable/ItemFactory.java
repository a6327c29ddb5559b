/*
 * Turns one list element into the ListableItem a row adapter displays.
 */
package com.velnevio.mydefaultpname.listable;

public interface ItemFactory<T> {

	public ListableItem create(T item);

}
