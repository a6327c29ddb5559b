package com.velnevio.mydefaultpname.events;

/**
 * Posted to make the screens that show the time refresh it.
 */
public class ClockEvent {
}
