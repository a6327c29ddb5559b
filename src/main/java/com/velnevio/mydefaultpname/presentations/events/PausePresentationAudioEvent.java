/*
 * Declares an empty type, so an instance carries meaning only through its class.
 */
package com.velnevio.mydefaultpname.presentations.events;

public class PausePresentationAudioEvent {
}
