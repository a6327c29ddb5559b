/*
 * Two constants with no fields, so callers compare or switch on the constant itself.
 */
package com.velnevio.mydefaultpname.dialogs;

/**
 * What the speaker chooser opens for the chosen speaker: the slides of the presentation or the
 * speaker's handout.
 */
public enum Material {
	SLIDES,
	HANDOUT;
}
