/*
 * Marker type with no methods, returned by DisplayFactory for either layout.
 */
package com.velnevio.mydefaultpname.presentations.display;

public interface Display {
}
