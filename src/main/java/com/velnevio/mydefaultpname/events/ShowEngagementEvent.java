package com.velnevio.mydefaultpname.events;

/**
 * Asks the lead profile screen to show the lead's engagement.
 */
public class ShowEngagementEvent {
}
