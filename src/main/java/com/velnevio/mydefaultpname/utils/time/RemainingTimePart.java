/*
 * Extracts one display component from a remaining time in seconds.
 */
package com.velnevio.mydefaultpname.utils.time;

public interface RemainingTimePart {

    int part(long remaining);

}
