/*
 * Marker event with no data, posted by onResult for index 56.
 */
package com.velnevio.mydefaultpname.booths.ui;

public class ExhibitorMapRefreshEvent {}
