package com.velnevio.mydefaultpname.events;

/**
 * Posted when the back button is pressed on a scanner screen.
 */
public class BackPressedEvent {
}
