/*
 * Empty class with no fields or methods, so only its type carries meaning.
 */
package com.velnevio.mydefaultpname.posters.markers;

public class RestartPosterAudioEvent {
}
