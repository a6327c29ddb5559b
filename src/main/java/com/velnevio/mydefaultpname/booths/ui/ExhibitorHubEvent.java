package com.velnevio.mydefaultpname.booths.ui;

/**
 * Posted after returning to the map through ReturnToMapEvent.
 */
public class ExhibitorHubEvent {
	
}
