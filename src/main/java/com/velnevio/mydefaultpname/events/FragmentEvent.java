package com.velnevio.mydefaultpname.events;

/**
 * Posted to the fragments of the current screen.
 */
public class FragmentEvent {
}
