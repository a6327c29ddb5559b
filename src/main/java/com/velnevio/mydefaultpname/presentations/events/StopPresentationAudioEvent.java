/*
 * Declares another empty type; instances carry meaning only through their class.
 */
package com.velnevio.mydefaultpname.presentations.events;

public class StopPresentationAudioEvent {
}
