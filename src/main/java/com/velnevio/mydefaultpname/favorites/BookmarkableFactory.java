/*
 * Wraps a view's tagged object as a Bookmarkable for the click listener.
 */
package com.velnevio.mydefaultpname.favorites;

public interface BookmarkableFactory<T> {

	Bookmarkable create(T obj);
	
}
