/*
 * Contract for narrowing a list of items by a text query.
 */
package com.velnevio.mydefaultpname.base;

import java.util.List;

public interface ListFilter<T> {
	public List<T> filter(List<T> items, CharSequence query);
}
