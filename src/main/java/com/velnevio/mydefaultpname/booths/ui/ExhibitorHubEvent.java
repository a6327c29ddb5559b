package com.velnevio.mydefaultpname.booths.ui;

/**
 * Posted after returning to the map through ReturnToMapEvent (the floorplan menu item).
 */
public class ExhibitorHubEvent {
	
}
