/*
 * Carries no data; subscribers can tell it apart only by its type.
 */
package com.velnevio.mydefaultpname.booths.ui;

public class ShowMapEvent {
	
}
