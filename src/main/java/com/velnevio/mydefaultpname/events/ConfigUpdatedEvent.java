package com.velnevio.mydefaultpname.events;

/**
 * Posted when the config of the event has been updated.
 */
public class ConfigUpdatedEvent {
}
