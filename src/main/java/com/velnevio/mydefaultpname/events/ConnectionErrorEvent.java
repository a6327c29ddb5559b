package com.velnevio.mydefaultpname.events;

/**
 * Posted when the server could not be reached during a download.
 */
public class ConnectionErrorEvent {
}
