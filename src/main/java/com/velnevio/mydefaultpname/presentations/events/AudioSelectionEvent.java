/*
 * An immutable carrier of two values, each set once by the constructor and returned unchanged by
 * its getter: a flag choosing the alternate audio set, and an int audio variant.
 */
package com.velnevio.mydefaultpname.presentations.events;

/**
 * Posted when a slide show opens: which audio set the player loads, the updated slides' audio
 * (alt audio) or the original one, and the speaker whose audio it is (-1 for none).
 */
public class AudioSelectionEvent {
	private final boolean altAudio;
	private final int audioVariant;

	public AudioSelectionEvent(boolean altAudio, int audioVariant) {
		this.altAudio = altAudio;
		this.audioVariant = audioVariant;
	}

	public boolean isAltAudio() {
		return altAudio;
	}

	public int getAudioVariant() {
		return audioVariant;
	}
}
