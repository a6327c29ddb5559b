/*
 * Marker interface with no methods; it only carries an item type.
 */
package com.velnevio.mydefaultpname.recycler;

public interface AdapterListener<T> {
}
