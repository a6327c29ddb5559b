/*
 * Declaration order sets each constant's ordinal(), so reordering changes those numbers.
 */
package com.velnevio.mydefaultpname.activities;

/**
 * The screens that ActivityRouter opens by type.
 */
public enum ActivityType {
    EXHIBITOR_HUB,
    EXHIBITOR_MAP,
    BOOTH_SPEAKER,
    EXHIBITOR_STAFF
}
